// Stand-in for PermissionGen's kr.co.namee.permissiongen.PermissionSuccess (the library is not served by the registry).
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记权限已授予时调用的方法（无参数，可以是 private）
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionSuccess {
	int requestCode();
}
