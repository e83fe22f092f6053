/*
 * Collects a merchant's name, main business, region, detailed address and type, validates them,
 * and passes them in a Bundle to BusinessInformationUpActivity. onCreate binds views, asks for
 * storage permission, wires the pickers and posts request what=0. Its reply fills the industry
 * lists, and when the certification state is "2" it queues request what=1, whose reply pre-fills
 * the form from the earlier submission. Region data loads on a background thread once the
 * permission result arrives, and the handler feeds it to the region picker before the address row
 * becomes clickable. store_province, store_city, store_area and businessType are shared by the
 * picker callbacks, the pre-fill and the submit.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessConfirmInitInfo;
import com.brirevan.jucaiwallet.bean.ConfirmBaseInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.KeyBoardUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.brirevan.jucaiwallet.widget.MyPopupWindow;
import com.brirevan.jucaiwallet.widget.pickerview.dao.RegionDAO;
import com.brirevan.jucaiwallet.widget.pickerview.info.RegionInfo;
import com.brirevan.jucaiwallet.widget.pickerview.view.OptionsPickerView;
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

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

/**
 * 类描述：商户实名认证第一步
 */

public class BusinessConfirmActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.et_business_confirm_name)
    EditText et_BusinessConfirmName;
    @InjectView(R.id.tv_business_confirm_yewu)
    TextView tv_BusinessConfirmYewu;
    @InjectView(R.id.rl_business_yewu)
    RelativeLayout rl_BusinessYewu;
    @InjectView(R.id.tv_business_address)
    TextView tv_BusinessAddress;
    @InjectView(R.id.rl_business_confirm_address)
    RelativeLayout rl_BusinessConfirmAddress;
    @InjectView(R.id.et_business_confirm_detail_address)
    EditText et_BusinessConfirmDetailAddress;
    @InjectView(R.id.rl_business_detail_name)
    RelativeLayout rl_BusinessDetailName;
    @InjectView(R.id.tv_business_confirm_type)
    TextView tv_BusinessConfirmType;
    @InjectView(R.id.rl_business_type)
    RelativeLayout rl_BusinessType;
    @InjectView(R.id.rl_business_confirm_img)
    LinearLayout rl_BusinessConfirmImg;
    /**
     * These two rows belong to the inflated popup contentView, not the activity layout, so
     * initPopupView wires them by hand.
     */
    private LinearLayout ll_single;
    private LinearLayout ll_company;


    private MyPopupWindow myPopupWindow;
    private View contentView;
    /**
     * Single-column industry picker; pvOptions below is the three-level region picker.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Parallel to idList: index i holds the display name and idList index i the id of the same
     * industry. initDataView fills both together, and initBaseInfo relies on that alignment.
     */
    private ArrayList<String> industryList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    private OptionsPickerView pvOptions;
    //地区选择
    private String store_province = "";
    private String store_city = "";
    private String store_area = "";

    private String remarks = "";
    /**
     * Stays true unless the what=0 reply reports state "2", and is passed on under the key
     * "isSueess".
     */
    private boolean isSueess = true;//是否审核失败过

    /*
       * 商户类型 1个人，2商家
       **/
    private int businessType = 0;
    /**
     * item1 stays null until openDateBase loads it. item2.get(p) holds the cities of province p
     * and item3.get(p).get(c) the areas of city c, so picker positions index all three directly.
     */
    private ArrayList<RegionInfo> item1;
    private ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<>();

    /**
     * Created as a field initializer, so it is bound to the main thread's looper and its
     * handleMessage can update views. The message's what value is not read.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLog.i("tag", "结束时间:" + System.currentTimeMillis());
            pvOptions.setPicker(item1, item2, item3, true);
            pvOptions.setCyclic(false, false, false);
            //设置默认选中的三级项目
            pvOptions.setSelectOptions(0, 0, 0);
            // Undoes setClickable(false) from initView, so the region picker can only open once
            // its data is set.
            rl_BusinessConfirmAddress.setClickable(true);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then inject, then initView, which reads the injected views.
        setContentView(R.layout.activity_business_confirm);
        ButterKnife.inject(this);
        // Request code 300 matches both @PermissionSuccess on openSave and the check in
        // onRequestPermissionsResult.
        PermissionGen.needPermission(this, 300, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        });


        initView();
        request();

    }

    /**
     * 初始化页面选择器
     */
    private void initView() {
        // Registered here and unregistered in onDestroy; mReceiver finishes this screen on that
        // action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gtl.confirm");
        registerReceiver(mReceiver, intentFilter);
        pvOptions = new OptionsPickerView<RegionInfo>(this);
        tv_HeadName.setText("商户信息填写");
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_type_pick, null);
        myPopupWindow = MyPopupWindow.getInstance();
        initPopupView(contentView);
        pvOptions.setTitle("城市选择");
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = item1.get(options1).getPickerViewText()
                        + item2.get(options1).get(option2).getPickerViewText()
                        + item3.get(options1).get(option2).get(options3).getPickerViewText();
                store_province = item1.get(options1).getPickerViewText();
                store_city = item2.get(options1).get(option2).getPickerViewText();
                store_area = item3.get(options1).get(option2).get(options3).getPickerViewText();

                if (store_province.equals(store_city) && !store_province.equals(store_area)) {
                    tv_BusinessAddress.setText(store_province + store_area);
                } else if (store_province.equals(store_city) && store_province.equals(store_area)) {
                    tv_BusinessAddress.setText(store_province);
                } else if (tx.contains(" ")) {
                    String address = tx.replace(" ", "");
                    tv_BusinessAddress.setText(address);
                } else {
                    tv_BusinessAddress.setText(store_province + store_city + store_area);
                }

            }
        });
        // Closing the keyboard first stops it from covering the picker.
        rl_BusinessConfirmAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeyBoard(BusinessConfirmActivity.this);
                pvOptions.show();
            }
        });
        // Kept disabled until the handler has set the region data on pvOptions.
        rl_BusinessConfirmAddress.setClickable(false);
        optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setPicker(industryList);
        optionsPickerView.setTitle("主营业务");
        // Not cancelable, so the picker closes only through its own buttons.
        optionsPickerView.setCancelable(false);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the position in industryList; the label text, not an id, is what is
                // submitted as business_yew.
                tv_BusinessConfirmYewu.setText(industryList.get(options1));
            }
        });
    }

    /**
     * Both rows route to this activity's onClick, which sets the type and closes the popup.
     */
    private void initPopupView(View v) {
        ll_single = (LinearLayout) v.findViewById(R.id.ll_type_single);//个人
        ll_company = (LinearLayout) v.findViewById(R.id.ll_type_company);//商家
        ll_single.setOnClickListener(this);
        ll_company.setOnClickListener(this);

    }


    /**
     * 存储权限申请
     **/
    @PermissionSuccess(requestCode = 300)
    private void openSave() {
        openDateBase();


    }

    /**
     * Queries regions off the main thread: one call for provinces, one per province for cities,
     * one per city for areas. With 3 provinces of 4 cities each that is 1 + 3 + 12 = 16 queries.
     * If all three lists already exist it skips the queries and only signals the handler.
     */
    private void openDateBase() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppLog.i("tag", "开始时间：" + System.currentTimeMillis());
                if (item1 != null && item2 != null && item3 != null) {

                    handler.sendEmptyMessage(291);
                } else {
                    //解析省市区联动数据
                    item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(BusinessConfirmActivity.this, 1);
                    // Appended in item1 order so that item2.get(i) belongs to item1.get(i).
                    for (RegionInfo regionInfo : item1) {
                        ArrayList<RegionInfo> regionInfo1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(BusinessConfirmActivity.this, regionInfo.getId());
                        item2.add(regionInfo1);
                    }
                    // Same order again, so item3.get(i).get(j) belongs to item2.get(i).get(j).
                    for (ArrayList<RegionInfo> regionInfo1 : item2) {
                        ArrayList<ArrayList<RegionInfo>> list2 = new ArrayList<>();
                        for (RegionInfo regionInfo : regionInfo1) {
                            ArrayList<RegionInfo> list3 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(BusinessConfirmActivity.this, regionInfo.getId());
                            list2.add(list3);
                        }
                        item3.add(list2);
                    }
                    // The lists are complete before this message, so handleMessage sees fully
                    // built data.
                    handler.sendEmptyMessage(291);
                }


            }

        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 300 is the storage request made in onCreate.
        if (requestCode == 300) {
            openSave();
        }

    }

    /**
     * Handles the four bound views and also the two popup rows wired in initPopupView.
     */
    @OnClick({R.id.ll_back, R.id.rl_business_yewu, R.id.rl_business_type, R.id.rl_business_confirm_img})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_business_yewu:
                KeyBoardUtil.closeKeyBoard(BusinessConfirmActivity.this);
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.rl_business_type:
                // The popup is anchored to the address row and shown centred.
                myPopupWindow.showPopupWindow(BusinessConfirmActivity.this, contentView, rl_BusinessConfirmAddress,
                        R.style.ShowCenterPopupWindowAnimation, 0.8f, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_business_confirm_img:
                // check only rejects empty or placeholder values; the two length rules follow. A
                // one-character name passes check but stops here with a toast.
                if (check()) {


                    if (et_BusinessConfirmName.getText().toString().length() < 2) {
                        AppManager.getAppManager().showShortToast(BusinessConfirmActivity.this, "商户名称至少输入2个字");
                        return;
                    }
                    if (et_BusinessConfirmDetailAddress.getText().toString().length() < 2) {
                        AppManager.getAppManager().showShortToast(BusinessConfirmActivity.this, "详细地址至少输入2个字");
                        return;
                    }
                    Bundle b = new Bundle();
                    // Both "flag" and "business_type" carry businessType as a string: 2 gives "2",
                    // and 0 if no type was ever chosen.
                    b.putString("flag", businessType + "");
                    b.putString("business_name", et_BusinessConfirmName.getText().toString());
                    b.putString("business_yew", tv_BusinessConfirmYewu.getText().toString());
                    b.putString("business_detail", et_BusinessConfirmDetailAddress.getText().toString());
                    b.putString("business_type", businessType + "");
                    b.putString("store_province", store_province);
                    b.putString("store_city", store_city);
                    b.putString("store_area", store_area);
                    b.putBoolean("isSueess", isSueess);
                    startIntent(BusinessInformationUpActivity.class, b, false);
                }
                break;
            case R.id.ll_type_single:
                tv_BusinessConfirmType.setText("个人");
                // Label and field are set together, because check reads the label while the Bundle
                // reads the field.
                businessType = 1;
                myPopupWindow.closePopupWindow();
                break;

            case R.id.ll_type_company:
                tv_BusinessConfirmType.setText("商家");
                businessType = 2;
                myPopupWindow.closePopupWindow();
                break;
            default:
                break;

        }
    }

    /**
     * Stops at the first failing field in form order and shows one toast, returning true only when
     * all five pass. The three pickers count as unset while their labels still read "请选择", so that
     * text must match the layout's initial text.
     */
    private boolean check() {
        if (et_BusinessConfirmName.getText().toString().length() == 0) {
            AppManager.getAppManager().showLongToast(this, "请输入商户名称");
        } else if (tv_BusinessConfirmYewu.getText().toString().equals("请选择")) {
            AppManager.getAppManager().showLongToast(this, "请选择主营业务");
        } else if (tv_BusinessAddress.getText().toString().equals("请选择")) {
            AppManager.getAppManager().showLongToast(this, "请选择商户地址");
        } else if (et_BusinessConfirmDetailAddress.getText().toString().length() == 0) {
            AppManager.getAppManager().showLongToast(this, "请输入详细地址");
        } else if (tv_BusinessConfirmType.getText().toString().equals("请选择")) {
            AppManager.getAppManager().showLongToast(this, "请选择商户类型");
        } else {
            return true;
        }
        return false;
    }


    /**
     * Its reply arrives in onResponseListener with what=0.
     */
    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        final Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/info/baseInfo.php", RequestMethod.POST);
        jsonObjectRequest.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, jsonObjectRequest, onResponseListener);
    }

    //获取失败信息
    private void editeReq() {
        // Sent only from the what=0 branch when the state is "2"; its reply arrives with what=1.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/user/common/updRzInfoApp.php", RequestMethod.POST);
        jsonObjectRequest.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(1, jsonObjectRequest, onResponseListener);
    }


    /**
     * Shared by both requests and split by the what value each was added with. A non-200 code is
     * ignored without a message.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject result = response.get();
                        AppLog.i("tag", "商户信息初始化：" + result.toString());
                        // "1" means success, and "-4" hands over to SingleLoginUtil; any other
                        // code does nothing.
                        String code = result.optString("result");
                        if (code.equals("1")) {
                            JSONObject dataObj = result.optJSONObject("data");
                            String state = dataObj.optString("is_certification");//实名认证状态
                            String mark = dataObj.optString("remarks");//原因
                            // Marks the earlier review as failed, queues the what=1 request,
                            // clears six values in sharePreferenceUtil and shows the reason in a
                            // dialog.
                            if ("2".equals(state)) {//审核失败
                                isSueess = false;
                                editeReq();
                                sharePreferenceUtil.setFrontUrl("");
                                sharePreferenceUtil.setReverseUrl("");
                                sharePreferenceUtil.setHandUrl("");
                                sharePreferenceUtil.setBankUrl("");
                                sharePreferenceUtil.setPermit("");
                                sharePreferenceUtil.setHandCard("");
                                // An empty reason leaves " ！" as the dialog's suffix.
                                if (mark.length() > 0) {
                                    remarks = "原因：" + mark;
                                } else {
                                    remarks = " ！";
                                }
                                DialogTools.createSingleDialog(BusinessConfirmActivity.this, R.mipmap.icon_logo,
                                        "温馨提示：", "商户认证审核失败" + remarks, "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();


                            }
                            // Runs in the same callback that queued editeReq, so the industry
                            // lists are filled before the what=1 reply is delivered on this
                            // thread.
                            BusinessConfirmInitInfo confirmInitInfo = JSON.parseObject(dataObj.toString(), BusinessConfirmInitInfo.class);
                            initDataView(confirmInitInfo);

                        } else if (code.equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(BusinessConfirmActivity.this);
                        }
                        break;
                    case 1:
                        AppLog.i("tag", "获取审核失败信息：" + response.get());
                        JSONObject object = response.get();
                        if (object.optString("result").equals("1")) {
                            JSONObject dataObject = object.optJSONObject("data");
                            JSONObject rzInfoObject = dataObject.optJSONObject("rzinfo");
                            // A missing "rzinfo" gives null, which initBaseInfo answers with a
                            // toast asking the user to refill the form.
                            ConfirmBaseInfo confirmBaseInfo = rzInfoObject == null ? null : JSON.parseObject(rzInfoObject.toString(), ConfirmBaseInfo.class);
                            initBaseInfo(confirmBaseInfo);


                        }


                        break;

                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Maps the failure's exception type to a toast; no request is retried.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(BusinessConfirmActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(BusinessConfirmActivity.this, getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(BusinessConfirmActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(BusinessConfirmActivity.this, getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                AppManager.getAppManager().showLongToast(BusinessConfirmActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessConfirmActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {

        }
    };

    /**
     * 获取失败原因后初始化数据
     *
     * @param confirmBaseInfo
     **/
    private void initBaseInfo(ConfirmBaseInfo confirmBaseInfo) {
        if (confirmBaseInfo != null) {
            et_BusinessConfirmName.setText(confirmBaseInfo.getStore_name());
            if (et_BusinessConfirmName.getText().toString().length() > 0) {
                // Puts the cursor at the end of the restored name.
                et_BusinessConfirmName.setSelection(et_BusinessConfirmName.getText().toString().length());
            }
            et_BusinessConfirmDetailAddress.setText(confirmBaseInfo.getAddress());
            // industry_id is looked up in idList, and the same index of industryList names it. Both
            // lists are filled only by initDataView from the what=0 response.
            int industryIndex = idList.indexOf(confirmBaseInfo.getIndustry_id());
            if (industryIndex >= 0) {
                tv_BusinessConfirmYewu.setText(industryList.get(industryIndex));
            }
            // Joins the three values without the repeat handling the region picker uses.
            tv_BusinessAddress.setText(confirmBaseInfo.getProvince_id() + confirmBaseInfo.getCity_id() + confirmBaseInfo.getArea_id());
            store_province = confirmBaseInfo.getProvince_id();
            store_city = confirmBaseInfo.getCity_id();
            store_area = confirmBaseInfo.getArea_id();
            // Only "1" and "2" set a type; any other value leaves the placeholder label, so check
            // blocks submit until a type is picked.
            if (confirmBaseInfo.getTypes().equals("1")) {
                tv_BusinessConfirmType.setText("个人");
                businessType = 1;
            } else if (confirmBaseInfo.getTypes().equals("2")) {
                tv_BusinessConfirmType.setText("商家");
                businessType = 2;
            }

        } else {
            AppManager.getAppManager().showLongToast(BusinessConfirmActivity.this, "商户基础信息回显失败,请重新填写");
        }

    }

    /**
     * 初始化界面数据
     *
     * @param confirmInitInfo
     **/
    private void initDataView(BusinessConfirmInitInfo confirmInitInfo) {
        // Appends without clearing, keeping both lists aligned by index. Ids are stored as strings
        // so indexOf in initBaseInfo matches string ids; a value 7 becomes "7".
        if (confirmInitInfo.getIndustry().size() > 0) {
            for (int i = 0; i < confirmInitInfo.getIndustry().size(); i++) {
                industryList.add(confirmInitInfo.getIndustry().get(i).getText());
                idList.add(confirmInitInfo.getIndustry().get(i).getValue() + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        unregisterReceiver(mReceiver);
    }

    /**
     * Finishes this screen when the "com.gtl.confirm" action is broadcast.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.gtl.confirm")) {
                finish();
            }
        }
    };
}
