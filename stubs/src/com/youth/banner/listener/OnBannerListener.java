// Stand-in for the youth banner library's com.youth.banner.listener.OnBannerListener (this API is not served by the registry).
package com.youth.banner.listener;

/**
 * 点击 Banner 的回调，position 从 0 开始，对应 setImages 的下标
 */
public interface OnBannerListener {
	void OnBannerClick(int position);
}
