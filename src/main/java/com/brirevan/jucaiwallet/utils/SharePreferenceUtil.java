/*
 * Persists login details, token, customer-service QQ, user type, identity photo paths, version
 * code and first-run flags in one private preferences file named private_info. Each instance opens
 * the file and one editor in its constructor. Every setter puts its value and calls commit, and
 * every getter reads straight from the preferences, so a value set through one instance is visible
 * to others. String getters fall back to an empty string, so an unset value and one stored as
 * empty look the same to callers.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存本地文件
 */
public class SharePreferenceUtil {
    private SharedPreferences sp;
    /**
     * One editor is kept for the instance's lifetime and reused by every setter; each commit
     * writes whatever edits are pending.
     */
    private SharedPreferences.Editor editor;
    public SharePreferenceUtil(Context context){
        // MODE_PRIVATE limits the file to this app; every instance built from any of the app's
        // contexts reads and writes the same file.
        sp=context.getSharedPreferences("private_info",Context.MODE_PRIVATE);
        editor=sp.edit();
    }

    /**
     * 登录时手机号
     * @param loginName
     */
    public void setLoginName(String loginName){
        editor.putString("loginName",loginName);
        // commit writes synchronously before returning, and its boolean result is ignored here, as
        // in every setter.
        editor.commit();
    }

    /**
     * 获取登录手机号
     * @return
     */
    public String getLoginName(){
        // Returns an empty string when no login name was ever saved.
        String loginName=sp.getString("loginName","");
        return loginName;
    }

    /**
     * 登录密码
     * @param password 密码
     */
    public void setLoginPassword(String password){
        editor.putString("password",password);
        editor.commit();
    }

    /**
     * 获取登录密码
     * @return
     */
    public String getLoginPassword(){
        String password=sp.getString("password","");
        return password;
    }

    /**
     * token登录凭证
     * @param token
     */
    public void setToken(String token){
        editor.putString("token",token);
        editor.commit();
    }

    /**
     * 获取凭证
     * @return
     */
    public String getToken(){
        // Empty string when no token has been stored, or after one was stored as empty.
        return sp.getString("token","");
    }

    /**
     * qq客服
     * @param QQ
     */
    public void setQQService(String QQ){
        editor.putString("QQ",QQ);
        editor.commit();
    }

    /**
     * 获取QQ客服
     * @return
     */
    public String getQQService(){
        String QQ=sp.getString("QQ","");

        return QQ;
    }

    /**
     * 用户类型
     * @param userType
     */
    public void setUserType(String userType){
        editor.putString("userType",userType);
        editor.commit();
    }

    /**
     * 获取用户类型
     * @return
     */
    public String getUserType(){
        return sp.getString("userType","");
    }


    /**
     * 是否第一次登陆
     * @param isFirst
     */
    public void setIsFirst(boolean isFirst){
        editor.putBoolean("isFirst",isFirst);
        editor.commit();
    }

    public void setCashSet(String cashSet){
        editor.putString("cashSet",cashSet);
        editor.commit();
    }

    public String getCashSet(){
        String cashSet = sp.getString("cashSet","");
        return cashSet;
    }

    /**
     * 获取是否第一次登录
     * @return
     */
    public boolean getIsFirst(){
        // Defaults to true, so a fresh install counts as first login until setIsFirst(false) is
        // committed.
        return sp.getBoolean("isFirst",true);
    }


    /**
     * 正面身份证url
     * @param frontUrl
     */
    public void setFrontUrl(String frontUrl){
        editor.putString("frontUrl",frontUrl);
        editor.commit();
    }

    /**
     * 获取正面身份证路径
     * @return
     */
    public String getFrontUrl(){
        return sp.getString("frontUrl","");
    }


    /**
     * 反面身份证url
     * @param reverse_url
     */
    public void setReverseUrl(String reverse_url){
        // The key is reverse_url, unlike the camel-case keys used elsewhere; reader and writer
        // must use this exact spelling.
        editor.putString("reverse_url",reverse_url);
        editor.commit();
    }
    /**
     * 获取反面身份证路径
     * @return
     */
    public String getReverseUrl(){
        return sp.getString("reverse_url","");
    }

    /**
     * 手持身份证照
     * @param handUrl
     */
    public void setHandUrl(String handUrl){
        editor.putString("handUrl",handUrl);
        editor.commit();
    }
    /**
     * 获取手持身份证路径
     * @return
     */
    public String getHandUrl(){
        return sp.getString("handUrl","");
    }

    /**
     * 银行卡照片存储路径
     * @param bankUrl
     */
    public void setBankUrl(String bankUrl){
        editor.putString("bankUrl",bankUrl);
        editor.commit();
    }
    /**
     * 获取银行卡路径
     * @return
     */
    public String getBankUrl(){
        return sp.getString("bankUrl","");
    }
    /**
     *营业执照存储路径
     * @param permit
     */
    public void setPermit(String permit){
        editor.putString("permit",permit);
        editor.commit();
    }
    /**
     * 获取营业执照路径路径
     * @return
     */
    public String getPermit(){
        return sp.getString("permit","");
    }

    /**
     * 手持身份证写
     * @param handcard
     */
    public void setHandCard(String handcard){
        // Stored under handcard, a key separate from handUrl, so setHandUrl and setHandCard keep
        // two independent values.
        editor.putString("handcard",handcard);
        editor.commit();
    }
    /**
     * 获取手持身份证路径路径
     * @return
     */
    public String getHandCard(){
        return sp.getString("handcard","");
    }

    /**
     * 认证普通用户头像
     * @param headerUrl
     */
    public void setHeaderUrl(String headerUrl){
        editor.putString("headerUrl",headerUrl);
        editor.commit();
    }

    /**
     * 获取认证后普通用户头像地址
     * @return
     */
    public String getHeaderUrl(){
        return sp.getString("headerUrl","");
    }

    /**
     * 认证商家头像
     * @param proxyHeaderUrl
     */
    public void setProxyHeaderUrl(String proxyHeaderUrl){
        editor.putString("proxyHeaderUrl",proxyHeaderUrl);
        editor.commit();
    }

    /**
     * 获取认证后商家头像路径
     * @return
     */
    public String getProxyHeaderUrl(){
        return sp.getString("proxyHeaderUrl","");
    }

    /**
     * 记录语音
     * @param voice
     */
    public void setVoice(String voice){
        editor.putString("voice",voice);
        editor.commit();
    }

    public String getVoice(){
        String voice=sp.getString("voice","");
        return voice;
    }

    /**
     * version code
     * @param code
     */
    public  void setVersionCode(int code){
        // Stored under the key version; getVersionCode returns 0 when nothing was saved.
        editor.putInt("version",code);
        editor.commit();
    }

    public int getVersionCode(){
        return sp.getInt("version",0);
    }


    /**
     * 首次启动
     */
    public void setFirstInstall(boolean isFirst){
        // Kept under isFirstInstall, a key separate from isFirst, so first launch and first login
        // are tracked independently.
        editor.putBoolean("isFirstInstall", isFirst);
        editor.commit();
    }

    public boolean isFirestInstall(){
        // Stays true until setFirstInstall(false) has been committed.
        return sp.getBoolean("isFirstInstall",true);
    }


}
