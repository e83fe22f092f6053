// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechSynthesizer (vendor-only SDK; no speech service is rebuilt).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音合成器：不发声，把要说的文字写进日志（标签 SpeechSynthesizer），startSpeaking 在主线程依次报告
 * onSpeakBegin 和 onCompleted(null)
 */
public class SpeechSynthesizer {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> parameters = new HashMap<>();
	private Runnable speaking;

	private SpeechSynthesizer() {
	}

	/** 创建合成器，并在主线程报告初始化成功 */
	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer();
		if (listener != null) {
			synthesizer.handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return synthesizer;
	}

	public boolean setParameter(String key, String value) {
		// The value is stored but never read, so settings such as voice or speed change nothing
		// here, unlike the SDK.
		parameters.put(key, value);
		return true;
	}

	public int startSpeaking(String text, final SynthesizerListener listener) {
		stopSpeaking();
		Log.i("SpeechSynthesizer", text);
		if (listener == null) {
			return ErrorCode.SUCCESS;
		}
		speaking = new Runnable() {
			@Override
			public void run() {
				speaking = null;
				listener.onSpeakBegin();
				listener.onCompleted(null);
			}
		};
		handler.post(speaking);
		return ErrorCode.SUCCESS;
	}

	public void stopSpeaking() {
		if (speaking != null) {
			handler.removeCallbacks(speaking);
			speaking = null;
		}
	}

	public boolean destroy() {
		stopSpeaking();
		return true;
	}
}
