/*
 * Shows one cashier record passed in the Intent under "cachierInfo" and lets the user edit or
 * delete it. On creation it fills the fields from that record, builds one time picker for both
 * time fields and requests the store list. The store response builds a store picker from two lists
 * kept in the same index order, one of names and one of receipt codes. Tapping the right header
 * view sets flag to 1, which changes the delete button from sending a delete to checking the input
 * and sending a modify. All three POST requests share one listener and are told apart by the what
 * code: 0 for the store list, 1 for modify and 2 for delete.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessCachierInfo;
import com.brirevan.jucaiwallet.bean.BusinessStoreInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.KeyBoardUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.TimeUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.brirevan.jucaiwallet.widget.pickerview.view.OptionsPickerView;
import com.brirevan.jucaiwallet.widget.pickerview.view.TimePickerView;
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
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
*
* 收银员管理
*
*
* */

public class BusinessCahierManageActivity extends BaseActivity {

    /**
     * The annotated fields are package-private so the view injector can assign them;
     * ButterKnife.inject in onCreate fills them.
     */
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;
    /**
     * Despite its name, this field shows the store name, and tapping it opens the store picker.
     */
    @InjectView(R.id.tv_cacher_name)
    EditText tv_CacherName;
    @InjectView(R.id.et_cacher_name)
    EditText et_CacherName;
    @InjectView(R.id.et_cacher_tel)
    EditText et_CacherTel;
    /**
     * et_CacherTime holds the record's work_time and et_CacherXtime its rest_time; both are filled
     * from the time picker.
     */
    @InjectView(R.id.et_cacher_time)
    EditText et_CacherTime;
    @InjectView(R.id.et_cacher_xtime)
    EditText et_CacherXtime;
    @InjectView(R.id.tv_commit)
    TextView tv_Commit;
    @InjectView(R.id.ll_cachier_delete)
    LinearLayout ll_CachierDelete;
    @InjectView(R.id.iv_store_name)
    ImageView ivStoreName;
    @InjectView(R.id.iv_store_sTime)
    ImageView ivStoreSTime;
    @InjectView(R.id.iv_store_xTime)
    ImageView ivStoreXTime;

    private LoadingDialog loadingDialog;
    private TimePickerView timePickerView;
    /**
     * 1 sends the next picked time to the work-time field, 2 to the rest-time field; onClick sets
     * it when either field is tapped.
     */
    private int timeFlag = 1;
    /**
     * Millisecond timestamps of the last picked work and rest times; they stay 0 until a time is
     * picked.
     */
    private long sTime = 0;
    private long xTime = 0;
    private OptionsPickerView optionsPickerView;
    /**
     * 0 means view mode and 1 means edit mode; the delete button handler reads it to choose
     * between delete and save.
     */
    private int flag = 0;
    /**
     * Record from the Intent; its store name and mobile are sent as the current values on delete
     * and as the old mobile on modify.
     */
    BusinessCachierInfo info = null;
    /**
     * The record's receipt code as loaded; it is sent as receipt_code on delete and as
     * receipt_code_old on modify, and it does not change.
     */
    private String code = "";          //获取recipt_code
    /**
     * Receipt codes in the same index order as storeName, so one picker index selects a matching
     * name and code.
     */
    private List<String> store_code_list = new ArrayList<>();
    /**
     * Starts as the record's own receipt code, so saving without picking a store sends the
     * original code as the new one.
     */
    private String store_code = "";            //切换下拉框时 store_code
    private ArrayList<String> storeName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, which finds the views in the
        // inflated layout, and initView needs those injected fields.
        setContentView(R.layout.acitivity_cahier_manage);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        loadingDialog = new LoadingDialog.Builder(this).create();
        // The caller must put a BusinessCachierInfo under "cachierInfo"; the getters below
        // dereference it without a null check.
        info = (BusinessCachierInfo) getIntent().getSerializableExtra("cachierInfo");
        tv_CacherName.setText(info.getStore_name());
        et_CacherName.setText(info.getUser_name());
        et_CacherTel.setText(info.getUser_mobile());
        et_CacherTime.setText(info.getWork_time());
        et_CacherXtime.setText(info.getRest_time());
        code = info.getReceipt_code();
        store_code = info.getReceipt_code();
        loadingDialog = new LoadingDialog.Builder(this).create();
        // Limits typed input to the digits 0 to 9, so the length checks later count only digits.
        et_CacherTel.setKeyListener(DigitsKeyListener.getInstance("0123456789")); //过滤非数字的字符
        et_CacherTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyboard closes when the number reaches exactly 11 characters, the same
                // length that is required on save.
                if (s.toString().length() == 11) {
                    KeyBoardUtil.closeKeyBoard(et_CacherTel, BusinessCahierManageActivity.this);
                }
            }
        });
        initOptionView();
        // The store picker is built only when this request's response comes back, so until then
        // tapping the store field does nothing.
        storeRequest();
    }

    private void initOptionView() {
        // One hours-and-minutes picker serves both time fields; timeFlag decides which field
        // receives the picked value.
        timePickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        timePickerView.setTime(new Date());
        timePickerView.setTitle("时间选择");
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Log.i("tag", TimeUtil.getTime(date) + "时间戳:" + Math.abs(date.getTime()));
                if (timeFlag == 1) {
                    et_CacherTime.setText(TimeUtil.getTime(date));
                    // The text shows the formatted time from TimeUtil, and the raw epoch
                    // milliseconds are kept separately.
                    sTime = date.getTime();
                } else if (timeFlag == 2) {
                    et_CacherXtime.setText(TimeUtil.getTime(date));
                    xTime = date.getTime();
                }
            }
        });

    }

    /**
     * Picking index options1 takes the name from list and the code from store_code_list at the
     * same index. For example, options1 = 2 sets the third name and the third code, so both lists
     * must line up.
     */
    private void initStore(ArrayList<String> list) {
        optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setTitle("店铺选择");
        optionsPickerView.setCancelable(false);
        optionsPickerView.setPicker(list);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_CacherName.setText(list.get(options1));
                store_code = store_code_list.get(options1);
            }
        });
    }

    /**
     * Uses what code 0; onStart skips the loading dialog for 0, so this background load shows no
     * spinner.
     */
    private void storeRequest() {
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> store = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getydzCashierStoreNames.php", RequestMethod.POST);
        store.add("appToken", sharePreferenceUtil.getToken());
        httpUtil.add(0, store, onResponseListener);

    }

    /*
    *
    * 删除收银员
    *
    * */
    private void deleteRequest(String name, String phone, String receipt_code) {
        // Uses what code 2, whose success path shows a toast and closes the screen.
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> delete = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getydzDelCashier.php", RequestMethod.POST);
        delete.add("appToken", sharePreferenceUtil.getToken());
        delete.add("store_name", name);
        delete.add("user_mobile", phone);
        delete.add("receipt_code", receipt_code);
        httpUtil.add(2, delete, onResponseListener);
    }

    /*
     *
     * 保存修改收银员信息
     *
     * */
    private void saveRequest(String store_name, String user_mobile, String user_name, String work_time, String rest_time, String user_mobile_old, String receipt_code, String old_receipt_code) {
        // Uses what code 1. The new mobile and receipt code are sent together with the old mobile
        // and old receipt code in separate parameters.
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> save = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/ComMethod/getydzModCashier.php", RequestMethod.POST);
        save.add("appToken", sharePreferenceUtil.getToken());
        save.add("store_name", store_name);
        save.add("user_mobile", user_mobile);
        save.add("user_name", user_name);
        save.add("work_time", work_time);
        save.add("rest_time", rest_time);
        save.add("user_mobile_old", user_mobile_old);
        save.add("receipt_code", receipt_code);
        save.add("receipt_code_old", old_receipt_code);
        httpUtil.add(1, save, onResponseListener);
    }

    @OnClick({R.id.ll_back, R.id.ll_right, R.id.ll_cachier_delete, R.id.tv_cacher_name, R.id.et_cacher_time,
            R.id.et_cacher_xtime})
    public void onClick(View view) {
        // Every id that the injector and the annotation register comes here, and the view id
        // chooses the action.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:  //切换到编辑状态
                et_CacherName.setEnabled(true);
                et_CacherTel.setEnabled(true);
                tv_CacherName.setEnabled(true);
                et_CacherXtime.setEnabled(true);
                et_CacherTime.setEnabled(true);
                et_CacherTel.setEnabled(true);
                // The second requestFocus wins, so focus ends on the name field.
                et_CacherTel.requestFocus();
                et_CacherName.requestFocus();
                ivStoreName.setVisibility(View.VISIBLE);
                ivStoreSTime.setVisibility(View.VISIBLE);
                ivStoreXTime.setVisibility(View.VISIBLE);
                tv_Commit.setText("保存");
                // From now on the delete button runs the save branch below instead of the delete
                // confirmation.
                flag = 1;
                break;
            case R.id.ll_cachier_delete:
                // In view mode the button asks for confirmation and then deletes, using the stored
                // info values and the original code.
                if (flag == 0) {
                    DialogTools.createNormalDialog(this, R.mipmap.logo_icon, "温馨提示", "确定删除该收银员吗?", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteRequest(info.getStore_name(), info.getUser_mobile(), code);
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else if (flag == 1) {
                    // check() rejects empty fields first, then the name needs at least 2
                    // characters and the phone exactly 11. For example, "1380000000" has 10
                    // digits, so it shows the invalid-phone toast and sends nothing.
                    if (check()) {
                        if (et_CacherName.getText().toString().length() < 2) {
                            AppManager.getAppManager().showShortToast(BusinessCahierManageActivity.this, "收银员姓名不能少于两个字符");
                        } else if (et_CacherTel.getText().toString().length() != 11) {
                            AppManager.getAppManager().showShortToast(BusinessCahierManageActivity.this, "手机号码格式非法");
                        } else {
                            DialogTools.createNormalDialog(this, R.mipmap.logo_icon, "温馨提示", "确定修改该收银员吗?", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The store name comes from the text field, which the store
                                    // picker may have changed. The old mobile comes from info, the
                                    // new receipt code is store_code (picked or original) and the
                                    // old one is code.
                                    saveRequest(tv_CacherName.getText().toString(), et_CacherTel.getText().toString(), et_CacherName.getText().toString(), et_CacherTime.getText().toString(), et_CacherXtime.getText().toString(), info.getUser_mobile(), store_code, code);
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                }
                break;
            case R.id.tv_cacher_name:
                KeyBoardUtil.closeKeyBoard(BusinessCahierManageActivity.this);
                // optionsPickerView stays null until a store response with a non-empty list
                // arrives.
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.et_cacher_time:
                KeyBoardUtil.closeKeyBoard(BusinessCahierManageActivity.this);
                if (timePickerView != null) {
                    timePickerView.show();
                    // timeFlag is set while the picker is open and before the user confirms, so
                    // the selection callback reads the right target.
                    timeFlag = 1;
                }
                break;
            case R.id.et_cacher_xtime:
                KeyBoardUtil.closeKeyBoard(BusinessCahierManageActivity.this);
                if (timePickerView != null) {
                    timePickerView.show();
                    timeFlag = 2;
                }
                break;
        }
    }

    /**
     * A single listener serves all three requests; every callback switches on the what code given
     * to httpUtil.add.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // The loading dialog appears only for modify and delete; onFinish dismisses it for
            // every request, including the store load.
            if (what != 0) {
                loadingDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {

            // A response code other than 200 reaches none of the branches below, so nothing is
            // shown to the user.
            if (response.responseCode() == 200) {

                switch (what) {
                    case 0:
                        JSONObject store = response.get();
                        AppLog.i("tag", "店铺列表：" + store.toString());
                        List<BusinessStoreInfo> list = new ArrayList<>();
                        storeName = new ArrayList<>();
                        // A result of "1" means success. The store names are read from
                        // data.cashierstrnam, and each element is parsed into a BusinessStoreInfo
                        // with fastjson.
                        if ("1".equals(store.optString("result"))) {
                            JSONArray storeArray = store.optJSONObject("data").optJSONArray("cashierstrnam");
                            if (storeArray != null && storeArray.length() > 0) {
                                for (int i = 0; i < storeArray.length(); i++) {
                                    BusinessStoreInfo info = JSON.parseObject(storeArray.optJSONObject(i).toString(), BusinessStoreInfo.class);
                                    list.add(info);
                                    storeName.add(list.get(i).getStore_name());
                                    // Each code is appended at the same index as its name, which
                                    // keeps the pairing initStore relies on.
                                    store_code_list.add(list.get(i).getReceipt_code());

                                }
                                // The picker is built only for a non-empty array; an empty or
                                // missing array leaves the store field without a picker.
                                initStore(storeName);
                            }
                        } else if ("-4".equals(store.optString("result"))){
                            // A result of "-4" hands control to the single-login check.
                            SingleLoginUtil.checkSingleLogin(BusinessCahierManageActivity.this);
                        }
                        break;
                    case 1:     //修改收银员
                        JSONObject modifyJson = response.get();
                        AppLog.i("tag", "修改收银员：" + modifyJson.toString());
                        if ("1".equals(modifyJson.optString("result"))) {
                            AppManager.getAppManager().showShortToast(BusinessCahierManageActivity.this, "修改成功");
                            // finish() only schedules the close, so the view-mode reset below
                            // still runs on the live views.
                            finish();
                            flag = 0;
                            tv_Commit.setText("删除");
                            et_CacherTel.setEnabled(false);
                            et_CacherName.setEnabled(false);
                            et_CacherXtime.setEnabled(false);
                            et_CacherTime.setEnabled(false);
                            tv_CacherName.setEnabled(false);
                            ivStoreName.setVisibility(View.GONE);
                            ivStoreSTime.setVisibility(View.GONE);
                            ivStoreXTime.setVisibility(View.GONE);
                        } else if ("-4".equals(modifyJson.optString("result"))) {
                            SingleLoginUtil.checkSingleLogin(BusinessCahierManageActivity.this);
                        } else {
                            // Any other result shows the server's msg text.
                            AppManager.getAppManager().showShortToast(BusinessCahierManageActivity.this, modifyJson.optString("msg"));
                        }
                        break;
                    case 2:
                        JSONObject deleteJson = response.get();
                        AppLog.i("tag", "删除收银员：" + deleteJson.toString());
                        if ("1".equals(deleteJson.optString("result"))) {
                            AppManager.getAppManager().showShortToast(BusinessCahierManageActivity.this, "删除成功");
                            finish();
                        } else if ("-4".equals(deleteJson.optString("result"))) {
                            SingleLoginUtil.checkSingleLogin(BusinessCahierManageActivity.this);
                        } else {
                            AppManager.getAppManager().showShortToast(BusinessCahierManageActivity.this, deleteJson.optString("msg"));
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

            // The exception type picks which error string resource is shown; any type not listed
            // falls through to the unknown-error text.
            Throwable e = response.getException();
            if (e instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(BusinessCahierManageActivity.this, getResources().getString(R.string.error_please_check_network));
            } else if (e instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(BusinessCahierManageActivity.this, getResources().getString(R.string.error_timeout));
            } else if (e instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(BusinessCahierManageActivity.this, getResources().getString(R.string.error_not_found_server));
            } else if (e instanceof URLError) {
                AppManager.getAppManager().showLongToast(BusinessCahierManageActivity.this, getResources().getString(R.string.error_url_error));
            } else if (e instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BusinessCahierManageActivity.this, getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessCahierManageActivity.this, getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            loadingDialog.dismiss();
        }

    };

    /**
     * Returns true only when the name and phone are both non-empty, and shows a toast for the
     * first empty one. The local flag hides the edit-mode field of the same name and holds only
     * this method's result.
     */
    private boolean check() {
        boolean flag = false;
        if (et_CacherName.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessCahierManageActivity.this, "收银员不能为空");
        } else if (et_CacherTel.getText().toString().length() == 0) {
            AppManager.getAppManager().showShortToast(BusinessCahierManageActivity.this, "电话号码不能为空");
        } else {
            flag = true;
        }
        return flag;
    }

}
