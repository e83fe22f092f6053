// Stand-in for iFlytek MSC's com.iflytek.cloud.SynthesizerListener (vendor-only SDK; no speech service is rebuilt).
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * 合成和播放过程回调
 */
public interface SynthesizerListener {

	void onSpeakBegin();

	void onBufferProgress(int percent, int beginPos, int endPos, String info);

	void onSpeakPaused();

	void onSpeakResumed();

	void onSpeakProgress(int percent, int beginPos, int endPos);

	void onCompleted(SpeechError error);

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
