// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechError (vendor-only SDK; no speech service is rebuilt).
package com.iflytek.cloud;

/**
 * 合成错误
 */
public class SpeechError extends Exception {

	public SpeechError(int errorCode, String description) {
		super(errorCode + ": " + description);
	}
}
