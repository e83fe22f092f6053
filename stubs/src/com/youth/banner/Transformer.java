// Stand-in for the youth banner library's com.youth.banner.Transformer (this API is not served by the registry).
package com.youth.banner;

/**
 * 切换效果
 */
public class Transformer {
	/** 直接切换 */
	public static final Class<?> Default = DefaultTransformer.class;

	static class DefaultTransformer {
	}
}
