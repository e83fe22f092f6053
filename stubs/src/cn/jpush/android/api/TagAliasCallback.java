// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (the Android SDK is not served; no push service is rebuilt).
package cn.jpush.android.api;

import java.util.Set;

/**
 * 设置别名和标签的结果，code 为 0 表示成功
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
