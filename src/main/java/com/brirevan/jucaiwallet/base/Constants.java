package com.brirevan.jucaiwallet.base;

/**
 * 全局数据
 */
public class Constants {

    /**
     * 认证状态：0未认证，1待视频认证，2审核失败，3待审核，4已视频认证
     */
    public static String CERTIFICATION = "";
    /**
     * 是否设置交易密码：1已设置
     */
    public static String TRADE_PWD = "0";
    /**
     * 商户收款码地址
     */
    public static String BUSINESS_CODE = "";
    /**
     * 商户名称
     */
    public static String BUSINESS_NAME = "";
    /**
     * 未读消息数
     */
    public static String NOTICE_TOTAL = "0";
    /**
     * 是否允许发展代理：1允许
     */
    public static String PROXY_FLAG = "0";
    /**
     * 代理推广码地址
     */
    public static String PROXY_CODE = "";
    /**
     * 代理头像
     */
    public static String PROXY_HEAD = "";
    /**
     * 店铺名称
     */
    public static String STROE_NAME = "";
    /**
     * 真实姓名
     */
    public static String TRUE_NAME = "";
    /**
     * 手机号
     */
    public static String MOBILE = "";
}
