/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.brirevan.jucaiwallet.event;

public class KeyBordEvent {
}
