/*
 * Shows the receipt for one incoming payment and can read it aloud. An order id arrives either in
 * the launching intent's push extra or later through a local broadcast. Both paths call request,
 * which posts the id and the stored token to the order-info endpoint. A result of "1" is parsed
 * into a BusinessGatherSuccessInfo, and initDataView fills the text views and may call playVoice
 * to speak it with the speech synthesizer. onDestroy undoes the receiver registration and the
 * synthesizer made in initView.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.MainTabActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.BusinessGatherSuccessInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessGatherSuccessActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.tv_gather_money)
    TextView tv_GatherMoney;
    @InjectView(R.id.tv_gather_name)
    TextView tv_GatherName;
    @InjectView(R.id.tv_gather_time)
    TextView tv_GatherTime;
    @InjectView(R.id.tv_gather_pay_time)
    TextView tv_GatherPayTime;
    @InjectView(R.id.tv_gather_order)
    TextView tv_GatherOrder;
    @InjectView(R.id.rl_gather_detail)
    RelativeLayout rl_GatherDetail;
    @InjectView(R.id.rl_gather_back)
    RelativeLayout rl_GatherBack;
    @InjectView(R.id.ll_gather_success)
    LinearLayout ll_GatherSuccess;
    /**
     * Created in initView before any request starts, because the request callbacks show and
     * dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Used by playVoice and destroyed in onDestroy; it is set before either can run.
     */
    private SpeechSynthesizer mTts;
    /**
     * The single action accepted by broadcastReceiver; the same value goes into the filter
     * registered in initView.
     */
    public static String ACTION_INTENT_RECEIVER = "com.brirevan.receiver";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gather_success);
        ButterKnife.inject(this);
        initView();

    }

    /**
     * Steps are ordered so that everything a request touches exists before the first request can
     * start: the synthesizer, then the receiver, then the dialog, and only then the order lookup
     * from the intent.
     */
    private void initView() {
        // 初始化语音合成对象
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        IntentFilter filter=new IntentFilter();
        filter.addAction(ACTION_INTENT_RECEIVER);
        // Only the app's own push receiver may hand this screen an order to look up and speak.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,filter);
        // Must precede request at 170, since onStart shows this dialog.
        loadingDialog = new LoadingDialog.Builder(this).create();
        Intent intent=getIntent();
        if (intent!=null && intent.getExtras()!=null){
            // The push payload is a JSON string under this extra key; when it is absent, no
            // request is made.
            String jsonObject=getIntent().getExtras().getString("cn.jpush.android.EXTRA");
            AppLog.d("JPush","跳转到页面接受消息:****"+jsonObject);

            if (jsonObject!=null){
                try {
                    JSONObject json=new JSONObject(jsonObject);
                    // optString yields an empty string when orderId is missing, so the request
                    // still goes out with an empty order_id.
                    String orderId =json.optString("orderId");
                    request(orderId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The back arrow only closes this screen; the other two targets open another screen through
     * startIntent.
     */
    @OnClick({R.id.ll_back, R.id.rl_gather_detail,R.id.rl_gather_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_gather_detail:
                startIntent(BusinessTradeActivity.class,null,true);
                break;
            case R.id.rl_gather_back:
                // Broadcasts the "com.brirevan.tab" action app-wide through sendBroadcast, then
                // opens MainTabActivity.
                Intent intent=new Intent("com.brirevan.tab");
                sendBroadcast(intent);
                startIntent(MainTabActivity.class,null,true);
                break;
            default:
                break;
        }
    }
    /**
     * 查询订单状态
     */
    private void request(String orderId) {
        // A POST form with order_id and the saved appToken, queued on the shared NoHttpUtil under
        // what = 0; the listener below is the only place the result is handled.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://pay-server.example/weixin/m/pay/getOrderInfo.php", RequestMethod.POST);
        request.add("order_id", orderId);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // isCurrent comes from BaseActivity; the dialog is shown here and dismissed in
                // onFinish only while it is set.
                if (isCurrent) {
                    loadingDialog.show();
                }
                //加载
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Only HTTP 200 is examined; any other code, and any result other than "1" or
                // "-4", ends without a change to the screen.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag","收款成功："+jsonObject.toString());
                    if (jsonObject.optString("result").equals("1")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        BusinessGatherSuccessInfo info = JSON.parseObject(data.toString(), BusinessGatherSuccessInfo.class);
                        initDataView(info);
                    }else if (jsonObject.optString("result").equals("-4")){
                        SingleLoginUtil.checkSingleLogin(BusinessGatherSuccessActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                //网络请求失败
                Throwable exception = response.getException();
                // Each known NoHttp error type maps to its own string resource in a long toast;
                // any other exception falls through to error_unknow.
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessGatherSuccessActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessGatherSuccessActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessGatherSuccessActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessGatherSuccessActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(BusinessGatherSuccessActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessGatherSuccessActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                //结束
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    private void initDataView(BusinessGatherSuccessInfo info) {
        // Only status "2" shows the success panel; any other value, for example "1", hides it
        // while the remaining fields are still filled.
        if ("2".equals(info.getStatus())) {
            ll_GatherSuccess.setVisibility(View.VISIBLE);
        } else {
            ll_GatherSuccess.setVisibility(View.GONE);
        }
        // The amount string is converted to a double with 0.00 as the second argument, formatted
        // by MoneyFormatUtil, and given a " 元" suffix. The spoken amount in playVoice uses the raw
        // string instead.
        tv_GatherMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(info.getMoney(), 0.00)) + " 元");
        tv_GatherName.setText(info.getStore_name());
        // The store name fills both the header title and the store field.
        tvHeadName.setText(info.getStore_name());
        tv_GatherPayTime.setText(info.getPay_time());
        tv_GatherTime.setText(info.getAdd_time());
        tv_GatherOrder.setText(info.getPay_no());
        //语音播报
        if (sharePreferenceUtil.getVoice().length() == 0) {
            playVoice(info);
        }
    }

    /**
     * 语音播报
     */
    private void playVoice(BusinessGatherSuccessInfo info) {
        // Maps pay_type_id "1" to "5" to a spoken payment name; any other id leaves payType empty,
        // so the sentence omits it.
        String payType = "";
        if (info.getPay_type_id().equals("1")) {
            payType = "微信";
        } else if (info.getPay_type_id().equals("2")) {
            payType = "支付宝";
        } else if (info.getPay_type_id().equals("3")) {
            payType = "订单支付";
        } else if (info.getPay_type_id().equals("4")) {
            payType = "QQ支付";
        } else if (info.getPay_type_id().equals("5")) {
            payType = "京东支付";
        }
        // Synthesizer settings are reapplied before every utterance: voice, speed 60, volume 60,
        // and cloud synthesis.
        mTts.setParameter("voice_name", "xiaoqi");// 设置发音人
        mTts.setParameter("speed", "60");// 设置语速
        mTts.setParameter("volume", "60");// 设置音量
        mTts.setParameter("engine_type", "cloud");// 设置云端
        // 设置合成音频保存路径
        mTts.setParameter("tts_audio_path", "./sdcard/iflyket.pcm");
        // For example, pay_type_id "2" with money "12.5" speaks "优聚财支付宝收款成功12.5元".
        mTts.startSpeaking("优聚财" + payType + "收款成功" + info.getMoney() + "元", mTtsListener);

    }

    /**
     * Handles each order pushed while this screen is open, following the same path as the launch
     * extra but reading the JSON from the "type" extra.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter allows only this action, so the check matches every delivered intent.
            if (intent.getAction().equals(ACTION_INTENT_RECEIVER)) {
                Log.d("JPush", "++++++++收到广播+++++++++"+intent.getExtras().getString("type"));
                String jsonObject=intent.getExtras().getString("type");
                // The log call above already reads the "type" extra before this null check.
                if (jsonObject!=null){
                    try {
                        JSONObject json=new JSONObject(jsonObject);
                        String orderId =json.optString("orderId");
                        request(orderId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * 初始化监听器。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // A nonzero init code is shown in a short toast with the code; a later speak call will
            // still be attempted.
            if (code != 0) {
                AppManager.getAppManager().showShortToast(BusinessGatherSuccessActivity.this, "初始化失败,错误码：" + code);
            }
        }
    };
    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            AppLog.i("tag","onSpeakBegin");
        }

        @Override
        public void onSpeakPaused() {
            AppLog.i("tag","onSpeakPaused");
        }

        @Override
        public void onSpeakResumed() {
            AppLog.i("tag","onSpeakResumed");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A non-null error is not reported; only a clean finish is logged.
            if (error == null) {
                AppLog.i("tag","播放完成");
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops pushed orders from starting requests against a destroyed
        // activity; the synthesizer is then released.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        mTts.destroy();
    }
}
