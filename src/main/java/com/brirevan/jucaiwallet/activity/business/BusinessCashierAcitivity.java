/*
 * Shows a merchant's cashiers and only allows adding a new cashier when at least one store is
 * available. Each time the screen resumes, it posts two token-authenticated requests through the
 * shared NoHttpUtil queue, tagged 0 for cashiers and 1 for stores. Both replies come back to one
 * listener, which branches on that tag. The cashier reply decides which of the list, empty, add
 * and network-error views are visible, and it rebuilds the adapter. The store reply refills the
 * store list field, which the add button checks later.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.ListForCachierAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessCachierInfo;
import com.brirevan.jucaiwallet.bean.BusinessStoreInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收银员管理页面
 */
public class BusinessCashierAcitivity extends BaseActivity {
    /**
     * These fields are filled by the generated injector in onCreate; the OnClick annotation below
     * sets which ids also get clicks.
     */
    @InjectView(R.id.ll_back)LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)TextView tv_HeadName;
    @InjectView(R.id.ll_no_cacher)LinearLayout ll_NoCacher;
    @InjectView(R.id.lv_cacher) ListView lv_Cacher;

    @InjectView(R.id.ll_cacher_add) LinearLayout ll_CacherAdd;
    @InjectView(R.id.btn_try)Button btnTry;
    @InjectView(R.id.net_error)LinearLayout netError;
    private LoadingDialog loadingDialog;//刷新等待框

    /**
     * A fresh adapter replaces this one on each successful, non-empty cashier reply. The row click
     * handler reads rows back from it, so it must match what the list shows.
     */
    private ListForCachierAdapter adapter;
    /**
     * Holds the stores a cashier can be added to. Only the tag 1 reply fills it and the add button
     * reads it, so it stays empty until that reply arrives.
     */
    private List<BusinessStoreInfo> list=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocacher_add);
        // Injection must come after setContentView, because the views are looked up in the layout
        // just set. It must also come before initView, which uses them.
        ButterKnife.inject(this);
        initView();
    }
    @Override
    protected void onResume() {
        // Both lists are fetched on every resume, so returning from the add or manage screen shows
        // fresh data.
        super.onResume();
            request();//获取商户下的收银员
            storeRequest();//获取能添加收银员的店铺列表
    }

    private void initView() {
        tv_HeadName.setText("我的收银员");
        loadingDialog = new LoadingDialog.Builder(this).create();
        lv_Cacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击进入详情页面
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's data directly; a list of three cashiers gives
                // positions 0 to 2. Six fields are copied into a new object, which is passed under
                // the key cachierInfo.
                BusinessCachierInfo data=new BusinessCachierInfo();
                Intent intent = new Intent(BusinessCashierAcitivity.this, BusinessCahierManageActivity.class);
                data.setStore_name(adapter.getData().get(position).getStore_name());
                data.setRest_time(adapter.getData().get(position).getRest_time());
                data.setUser_mobile(adapter.getData().get(position).getUser_mobile());
                data.setWork_time(adapter.getData().get(position).getWork_time());
                data.setUser_name(adapter.getData().get(position).getUser_name());
                data.setReceipt_code(adapter.getData().get(position).getReceipt_code());
                intent.putExtra("cachierInfo",data);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取收银员列表
     */
    private void request() {
        NoHttpUtil instance = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getydzCashierRecord.php", RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        // Tag 0 routes the reply to the cashier branch of the shared listener, and it makes
        // onStart show the loading dialog.
        instance.add(0,request,onResponseListener);
    }

    /**
     * 获取店铺列表
     */

    private void storeRequest() {
        NoHttpUtil instance = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getydzCashierStoreNames.php", RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        // Tag 1 sends this reply to the store branch; no dialog is shown for it.
        instance.add(1,request,onResponseListener);
    }


    /**
     * Both requests share this listener; every callback receives the tag given to add, 0 for
     * cashiers or 1 for stores.
     */
    private OnResponseListener<JSONObject> onResponseListener=new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Only the cashier request shows the dialog, and onFinish dismisses it for the same
            // tag.
            switch (what){
                case 0:
                    loadingDialog.show();
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies with any other HTTP status are ignored, and the views stay as they were.
            if(response.responseCode()==200){
                switch (what){
                    case 0://获取收银员列表
                        JSONObject object=response.get();
                        AppLog.i("tag","收银员："+object.toString());
                        // A result of 1 means success, and -4 hands off to the single-login check.
                        // Any other result shows the empty view and leaves the add button's
                        // visibility unchanged.
                        if("1".equals(object.optString("result"))){
                            JSONObject jsonObject = object.optJSONObject("data");
                            JSONArray jsonArray=jsonObject.optJSONArray("cashier");
                            // This local list shadows the store list field, so cashier rows never
                            // mix with stores.
                            List<BusinessCachierInfo> list=new ArrayList<>();
                            // An absent or empty cashier array shows the empty view. The add
                            // button is shown either way.
                            if(jsonArray!=null&&jsonArray.length()>0){
                                ll_NoCacher.setVisibility(View.GONE);
                                lv_Cacher.setVisibility(View.VISIBLE);
                                ll_CacherAdd.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                                // Each array element is parsed again with fastjson into a cashier
                                // bean; for three elements, the new adapter holds three rows.
                                for (int i=0;i<jsonArray.length();i++){
                                    BusinessCachierInfo businessCachierInfo = JSON.parseObject(jsonArray.optJSONObject(i).toString(), BusinessCachierInfo.class);
                                    list.add(businessCachierInfo);
                                }
                                adapter=new ListForCachierAdapter(BusinessCashierAcitivity.this,list);
                                lv_Cacher.setAdapter(adapter);

                            }else{
                                ll_NoCacher.setVisibility(View.VISIBLE);
                                lv_Cacher.setVisibility(View.GONE);
                                ll_CacherAdd.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.GONE);
                            }
                        }else if("-4".equals(object.optString("result"))){
                            SingleLoginUtil.checkSingleLogin(BusinessCashierAcitivity.this);
                        }else{
                            ll_NoCacher.setVisibility(View.VISIBLE);
                            lv_Cacher.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                        }
                        break;
                    case 1://获取可用店铺列表

                        JSONObject obj=response.get();
                        AppLog.i("tag","可用店铺列表："+obj.toString());
                        // The list is cleared before the result check, so any result other than 1
                        // leaves no stores and the add button then refuses.
                        list.clear();
                        if("1".equals(obj.optString("result"))){
                            JSONObject json = obj.optJSONObject("data");
                            // The field list is cleared on each response and refilled from the
                            // store array.
                            JSONArray jsonarray= json.optJSONArray("cashierstrnam");
                            if(jsonarray!=null&&jsonarray.length()>0){
                                for (int i=0;i<jsonarray.length();i++){
                                    BusinessStoreInfo storeinfo = JSON.parseObject(jsonarray.optJSONObject(i).toString(), BusinessStoreInfo.class);
                                    list.add(storeinfo);
                                }
                            }else{
                                if(list.size()>0){
                                    list.clear();
                                }
                            }
                            break;
                        }


                }
            }
        }

        @Override
        public void onFailed(int what, Response response) {
            // Any failure, for either tag, hides the list, the empty view and the add button, and
            // shows the network error view.
            ll_NoCacher.setVisibility(View.GONE);
            lv_Cacher.setVisibility(View.GONE);
            ll_CacherAdd.setVisibility(View.GONE);
            netError.setVisibility(View.VISIBLE);
            // The exception's type chooses the toast text, with a general message for any type not
            // listed.
            Throwable e = response.getException();
            if (e instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(BusinessCashierAcitivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (e instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(BusinessCashierAcitivity.this, getResources().getString(R.string.error_timeout));
            } else if (e instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(BusinessCashierAcitivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (e instanceof URLError) {
                AppManager.getAppManager().showLongToast(BusinessCashierAcitivity.this, getResources().getString(R.string.error_url_error));
            } else if (e instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BusinessCashierAcitivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessCashierAcitivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            switch (what){
                case 0:
                    loadingDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * The generated injector attaches listeners for these three ids and calls this method for each
     * click.
     */
    @OnClick({R.id.ll_back,R.id.btn_try,R.id.ll_cacher_add})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_try:
                // Retry refetches only the cashier list; the store list is refreshed next on
                // resume.
                request();//刷新模块
                break;
            case R.id.ll_cacher_add:
                // If the store list is empty, for example because the store reply has not arrived
                // or returned no stores, a toast explains that no cashier can be created.
                if(list!=null&&list.size()>0){
                    startIntent(BusinessAddCacherActivity.class,null,false);
                }else{
                    AppManager.getAppManager().showShortToast(BusinessCashierAcitivity.this,"当前没有可用店铺,无法新建收银员");
                }
                break;
        }

    }




}
