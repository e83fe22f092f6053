/*
 * Runs the main tabbed screen: three tabs swap fragments in one container, and the stored user
 * type sets flag, which picks business or proxy fragments and icons for the first and last tabs
 * and whether the middle tab shows. onCreate binds views, then initView sets flag, registers a
 * receiver and selects tab 0. setTabSelect resets every tab's style, hides every created fragment
 * and adds or shows the chosen one in one transaction. Creation also queues a JPush alias from the
 * stored token through mHandler and requests storage permission, whose result opens the database.
 * onDestroy unregisters the receiver and drops queued alias messages.
 */
package com.brirevan.jucaiwallet.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.fragment.BusinessHomeFragment;
import com.brirevan.jucaiwallet.fragment.BusinessMyFragment;
import com.brirevan.jucaiwallet.fragment.BusinessServiceFragment;
import com.brirevan.jucaiwallet.fragment.ProxyCenterFragment;
import com.brirevan.jucaiwallet.fragment.ProxyMeFragment;
import com.brirevan.jucaiwallet.utils.JPushUtil;
import com.brirevan.jucaiwallet.widget.pickerview.dao.DBManager;

import java.io.File;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MainTabActivity extends BaseActivity {
    @InjectView(R.id.frameLayout)FrameLayout frameLayout;
    @InjectView(R.id.iv_business)ImageView iv_Business;
    @InjectView(R.id.tv_business)TextView tv_Business;
    @InjectView(R.id.business_layout)RelativeLayout businessLayout;
    @InjectView(R.id.iv_money)ImageView iv_Money;
    @InjectView(R.id.tv_money)TextView tv_Money;
    @InjectView(R.id.money_layout)RelativeLayout moneyLayout;
    @InjectView(R.id.iv_me) ImageView iv_Me;
    @InjectView(R.id.tv_me) TextView tv_Me;
    @InjectView(R.id.me_layout)RelativeLayout meLayout;
    //颜色
    private int select_color = 0xff107fd2;
    /**
     * ARGB gray that clearChoice gives every tab label before setTabSelect colours the chosen one.
     */
    private int gray = 0xff606060;

    /**
     * True selects the business icons and fragments, false the proxy ones. User type "1" sets it
     * false, while "2" and "3" set it true. Any other type keeps the default true.
     */
    private boolean flag=true;
    private FragmentManager fragmentManager;
    /**
     * Each fragment field stays null until its tab is first chosen. After that the same instance
     * is only hidden or shown, never re-added.
     */
    private BusinessHomeFragment businessHomeFragment;

    private BusinessMyFragment businessMyFragment;

    private BusinessServiceFragment businessServiceFragment;
    private ProxyCenterFragment proxyCenterFragment;
    private ProxyMeFragment proxyMeFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintab);
        // Binding must come before initView, which uses moneyLayout. fragmentManager must also be
        // set before initView, because initView calls setTabSelect(0).
        ButterKnife.inject(this);
        fragmentManager=getSupportFragmentManager();
        initView();
        // An empty alias makes setAlias fall back to the stored token.
        setAlias(""); //极光推送方式推送
        //请求写权限
        getWritePermission();
    }

    private void initView() {
        // Example: type "3" hides the middle tab but leaves flag true, so the first and last tabs
        // still use the business fragments.
        if(sharePreferenceUtil.getUserType().equals("1")){
            flag=false;
            moneyLayout.setVisibility(View.GONE);
        }else if(sharePreferenceUtil.getUserType().equals("2")){
            flag=true;
            moneyLayout.setVisibility(View.VISIBLE);
        }else if(sharePreferenceUtil.getUserType().equals("3")){
            moneyLayout.setVisibility(View.GONE);
            flag=true;
        }
        //注册接收广播。
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brirevan.tab");
        // Registered here and unregistered in onDestroy. Any broadcast with this action sends the
        // screen back to the first tab.
        registerReceiver(broadcastReceiver, filter);

        setTabSelect(0);
    }
    /**
     * 接收消息
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.brirevan.tab")) {
                setTabSelect(0);
            }
        }
    };
    /**
     * With an empty argument, it retries itself once with the stored token and stops if that is
     * also empty. An alias that JPushUtil rejects is dropped. A valid one is posted as a message,
     * so the JPush call runs later in mHandler.handleMessage.
     */
    private void setAlias(String s) {
        String alias=s;
        if (TextUtils.isEmpty(alias)) {
            String token = sharePreferenceUtil.getToken();
            if (!TextUtils.isEmpty(token)) {
                setAlias(token);
            }
            return ;
        }
        // 调用 Handler 来异步设置别名
        if (!JPushUtil.isValidTagAndAlias(alias)) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Built without a Looper argument, so it is bound to the looper of the thread that creates the
     * activity. The alias string travels in msg.obj.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("JPush", "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
                    Log.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Code 0 only logs. Code 6002 re-posts the same alias after 60,000 ms (1000 * 60), but only
     * while JPushUtil reports a connection, so each new timeout schedules another retry. Every
     * other code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("JPush", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("JPush", logs);
                    if (JPushUtil.isConnected( getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i("JPush", "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("JPush", logs);
            }
        }

    };



    /**
     * Runs as PermissionGen's success handler for request code 300. It is also called directly
     * from onRequestPermissionsResult for code 300, whatever grantResults holds.
     */
    @PermissionSuccess(requestCode = 300)
    private void openDatabase() {
        DBManager dbHelper=new  DBManager();
        dbHelper.openDatabase();

    }

    private void getWritePermission() {
        // Request code 300 links this request to openDatabase and to the check in
        // onRequestPermissionsResult.
        PermissionGen.needPermission(this, 300, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
    /**
     * Returns true only when the path exists. Any exception, such as the NullPointerException from
     * new File(null), yields false.
     */
    public boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }
            return true;

        }
        catch (Exception e)
        {
            return false;
        }

    }
    /**
     * Maps the business layout to index 0, money to 1 and me to 2. Other ids do nothing.
     */
    @OnClick({R.id.me_layout,R.id.business_layout,R.id.money_layout})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.me_layout:
                setTabSelect(2);
                break;
            case R.id.business_layout:

                setTabSelect(0);
                break;
            case R.id.money_layout:
                setTabSelect(1);
                break;
            default:
                break;
        }
    }
    /**
     * Index 0 is the first tab, 1 the middle and 2 the last. Any other value still clears the
     * styles, hides every fragment and commits, which leaves the container empty. Example: with
     * flag false and i = 2, the first call adds a ProxyMeFragment tagged "proxyMeFragment", and
     * later calls only show it.
     */
    public void setTabSelect(int i) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
            clearChoice();
        // Styles and fragments are reset first, so the switch below only needs to highlight and
        // reveal the chosen tab.
        hiddenFragment(transaction);
        switch (i) {
            case 0:
                // flag decides both the label text and which fragment type fills the first tab.
                if(flag){
                    iv_Business.setImageResource(R.mipmap.b_home_select);
                    tv_Business.setTextColor(select_color);
                    tv_Business.setText("首页");
                    if(businessHomeFragment==null){
                        businessHomeFragment=new BusinessHomeFragment(this,this);
                        transaction.add(R.id.frameLayout, businessHomeFragment);
                    }else{
                        transaction.show(businessHomeFragment);
                    }

                }else  {
                    iv_Business.setImageResource(R.mipmap.proxy_select);
                    tv_Business.setTextColor(select_color);
                    tv_Business.setText("代理中心");
                    if(proxyCenterFragment==null) {
                        proxyCenterFragment=new ProxyCenterFragment(this,this);
                        transaction.add(R.id.frameLayout, proxyCenterFragment);
                    }else{
                        transaction.show(proxyCenterFragment);
                    }
                }



                break;
            case 1:
                iv_Money.setImageResource(R.mipmap.b_service_select);
                tv_Money.setTextColor(select_color);
                tv_Money.setText("服务");
                if(businessServiceFragment==null) {
                    businessServiceFragment =new BusinessServiceFragment(this,this);
                    transaction.add(R.id.frameLayout, businessServiceFragment);
                }else{
                    transaction.show(businessServiceFragment);
                }
                break;
            case 2:
                if(flag){
                    iv_Me.setImageResource(R.mipmap.b_me_select);
                    tv_Me.setTextColor(select_color);
                    if (businessMyFragment == null) {
                        // 如果MeFragment为空，则创建一个并添加到界面上
                        businessMyFragment =new BusinessMyFragment(this,this);
                        // This tag is what onActivityResult uses to find the fragment again.
                        transaction.add(R.id.frameLayout, businessMyFragment,"businessMyFragment");
                    } else {
                        // 如果MeFragment不为空，则直接将它显示出来
                        transaction.show(businessMyFragment);
                    }
                }else {
                    iv_Me.setImageResource(R.mipmap.me_select);
                    tv_Me.setTextColor(select_color);
                    if (proxyMeFragment == null) {
                        // 如果MeFragment为空，则创建一个并添加到界面上
                        proxyMeFragment =new ProxyMeFragment(this,this);
                        transaction.add(R.id.frameLayout, proxyMeFragment,"proxyMeFragment");
                    } else {
                        // 如果MeFragment不为空，则直接将它显示出来
                        transaction.show(proxyMeFragment);
                    }
                }

                break;
            default:
                break;
        }
        // Allowed to commit even after state has been saved, so a tab switch at that point does
        // not throw.
        transaction.commitAllowingStateLoss();
    }
    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hiddenFragment(FragmentTransaction transaction) {
        if (businessHomeFragment != null) {
            transaction.hide(businessHomeFragment);
        }
        if(businessServiceFragment !=null){
            transaction.hide(businessServiceFragment);
        }
        if(businessMyFragment!=null){
            transaction.hide(businessMyFragment);
        }
        if(proxyCenterFragment!=null){
            transaction.hide(proxyCenterFragment);
        }
        if(proxyMeFragment!=null){
            transaction.hide(proxyMeFragment);
        }
    }

    /**
     * Puts all three tabs in their unselected look. The first and last tabs use flag's icon set,
     * and the first label is rewritten to match flag.
     */
    private void clearChoice(){
        if(flag){
            iv_Me.setImageResource(R.mipmap.b_me_not_select);
            tv_Me.setTextColor(gray);
        }else {
            iv_Me.setImageResource(R.mipmap.me_not_select);
            tv_Me.setTextColor(gray);
        }

        if(flag){
            iv_Business.setImageResource(R.mipmap.b_home_not_select);
            tv_Business.setTextColor(gray);
            tv_Business.setText("首页");
        }else{
            iv_Business.setImageResource(R.mipmap.proxy_not_select);
            tv_Business.setTextColor(gray);
            tv_Business.setText("代理中心");
        }
        iv_Money.setImageResource(R.mipmap.b_service_not_select);
        tv_Money.setTextColor(gray);
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press
     * always show it.
     */
    private long exitTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = true;
        // Example: a press at t shows the toast and stores t. A press at t + 1500 is within 2000
        // ms and exits. A press at t + 2500 shows the toast again and restarts the window.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN)
        {
            //判断间隔时间是否大于2秒
            if((System.currentTimeMillis())-exitTime> 2000)
            {
                AppManager.getAppManager().showLongToast(this,"再按一次退出优聚财");
                exitTime = System.currentTimeMillis();
            }
            else
            {
                // Clears the five stored values before the activity finishes and AppManager exits
                // the application.
                sharePreferenceUtil.setHandUrl("");
                sharePreferenceUtil.setBankUrl("");
                sharePreferenceUtil.setReverseUrl("");
                sharePreferenceUtil.setFrontUrl("");
                sharePreferenceUtil.setPermit("");
                finish();
                AppManager.getAppManager().ExistApplication(this);
            }
        }
        else
        {
            // Other keys, and the back key's up action, get the default handling. A back key down
            // is always consumed by returning true.
            returnValue=super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }

    // 申请权限后的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 300) {
            openDatabase();
        }
    }

    /**
     * Does not call super, so neither view state nor fragment state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments created by this activity instance are handled. Each is re-fetched from
        // the manager by its tag before the result is forwarded.
        if(businessMyFragment!=null){
            businessMyFragment =(BusinessMyFragment) fragmentManager.findFragmentByTag("businessMyFragment");
            businessMyFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(proxyMeFragment!=null){
            proxyMeFragment =(ProxyMeFragment) fragmentManager.findFragmentByTag("proxyMeFragment");
            proxyMeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // Removes pending messages, including the delayed 60-second retries, so no alias request
        // is handled after the activity is destroyed.
        mHandler.removeMessages(MSG_SET_ALIAS);
    }
}
