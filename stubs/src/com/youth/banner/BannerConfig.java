// Stand-in for the youth banner library's com.youth.banner.BannerConfig (this API is not served by the registry).
package com.youth.banner;

/**
 * Banner 的样式和指示器位置常量
 */
public class BannerConfig {
	/** 圆点指示器 */
	public static final int CIRCLE_INDICATOR = 1;
	/** 指示器居中 */
	public static final int CENTER = 6;
}
