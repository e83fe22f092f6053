/*
 * Shows the payment channels for an amount passed in the intent, along with the user's settlement
 * card, and sends a chosen channel on to the next screen. All four POST requests share one
 * listener, which tells them apart by the what code: 0 is the card list, 1 the channel list, 2
 * fast-pay init, and 3 the amount check. A list tap sends the amount check. Its success reply uses
 * state left by earlier replies (isBind, bankId, creditCardSize and the tapped position) to pick
 * HXPayActivity, FastPayActivity or CreditCardAddActivity.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.ListForChannelAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.ChannelInfo;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.bean.BusinessFastPayInfo;
import com.brirevan.jucaiwallet.bean.SammaryInfo;
import com.brirevan.jucaiwallet.event.KeyBordEvent;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.ToastUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessChannelActivity extends BaseActivity {


    @InjectView(R.id.ll_back)
    LinearLayout llBack;

    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;

    @InjectView(R.id.lv_channel_list)
    ListView lvChannelList;

    @InjectView(R.id.rl_summary_add)
    RelativeLayout rlSummaryAdd;

    @InjectView(R.id.ll_card_info)
    LinearLayout llCardInfo;

    @InjectView(R.id.iv_card_add)
    ImageView ivCardAdd;

    @InjectView(R.id.iv_bank_icon)
    ImageView ivBankIcon;

    @InjectView(R.id.tv_name_number)
    TextView tvNameNumber;

    @InjectView(R.id.tv_channel_money)
    TextView tvChannelMoney;

    /**
     * Shown and dismissed only around request 1, the channel list. The other requests run without
     * it.
     */
    private LoadingDialog loadingDialog;
    /**
     * The amount string from the intent extra "money". It is sent as-is to the amount check and
     * forwarded in the next screen's bundle.
     */
    private String money;
    /**
     * Stays -1 until a successful fast-pay init reply replaces it with the size of that reply's
     * bank list. The amount check branches on its sign.
     */
    private int creditCardSize = -1;
    /**
     * Set from the first card of a non-empty settlement list and forwarded to HXPayActivity.
     */
    private String bankId = "";
    /**
     * Set true when a settlement reply has at least one card, and false for an empty list or a
     * result other than "1". Channels with settle_type 1 are refused while it is false.
     */
    private boolean isBind = false;
    /**
     * Code of the last channel that sent an amount check. It is forwarded to HXPayActivity as
     * "paycode".
     */
    private String payCode = "";
    /**
     * List position of the last tapped row. Reply 3 reads the adapter entry at this position to
     * choose the next screen.
     */
    private int itenmPostion = 0;


    /**
     * Handles every request of this screen. The what code given to httpUtil.add selects the branch
     * here.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Only what 1 shows the dialog, which matches the single dismiss in onFinish.
            switch (what) {
                case 1:
                    loadingDialog.show();
                    break;
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A response with any other HTTP code falls through with no UI change and no message.
            if(response.responseCode() == 200){
                switch (what) {
                    case 0:
                        JSONObject json = response.get();
                        AppLog.i("tag", "结算银行卡："+json.toString());
                        // Any result other than "1" is treated the same as an empty card list: the
                        // add row is shown and the card row is hidden.
                        if(json.optString("result").equals("1")){
                            JSONObject data = json.optJSONObject("data");
                            SammaryInfo sammaryInfo = JSON.parseObject(data.toString(),SammaryInfo.class);
                            if(sammaryInfo.getBankList()!= null && sammaryInfo.getBankList().size() > 0){
                                isBind = true;
                                rlSummaryAdd.setVisibility(View.GONE);
                                llCardInfo.setVisibility(View.VISIBLE);
                                // Only the first card is used. The row text is the bank name, a
                                // full-width space, then the card number.
                                bankId = sammaryInfo.getBankList().get(0).getBank_id();
                                Common.setBankIcon(bankId,ivBankIcon);
                                tvNameNumber.setText(sammaryInfo.getBankList().get(0).getBank_name() + "　"+sammaryInfo.getBankList().get(0).getBank_no());
                            }else {
                                isBind = false;
                                rlSummaryAdd.setVisibility(View.VISIBLE);
                                llCardInfo.setVisibility(View.GONE);
                            }
                        }else {
                            isBind = false;
                            rlSummaryAdd.setVisibility(View.VISIBLE);
                            llCardInfo.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        JSONObject json1 = response.get();
                        AppLog.i("tag", "通道列表："+json1.toString());
                        if("1".equals(json1.optString("result"))){
                            JSONObject data = json1.optJSONObject("data");
                            List<ChannelInfo> channelInfos = new ArrayList<>();
                            JSONArray paymentArray = data.optJSONArray("paymentList");
                            // A missing or empty paymentList keeps whatever adapter was there
                            // before. A non-empty list replaces it with a new adapter each time.
                            if(paymentArray != null && paymentArray.length() > 0){
                                for(int i = 0; i < paymentArray.length(); i++){
                                    ChannelInfo channelInfo = JSON.parseObject(paymentArray.optJSONObject(i).toString(),ChannelInfo.class);
                                    channelInfos.add(channelInfo);
                                }

                                adapter = new ListForChannelAdapter(BusinessChannelActivity.this,channelInfos);
                                lvChannelList.setAdapter(adapter);

                            }

                        }
                        break;
                    case 2:
                        JSONObject json2 = response.get();
                        AppLog.i("tag", "快捷支付初始化："+json2.toString());
                        if(json2.optString("result").equals("1")){
                            JSONObject data = json2.optJSONObject("data");
                            BusinessFastPayInfo businessFastPayInfo = JSON.parseObject(data.toString(),BusinessFastPayInfo.class);
                            // For example, a reply with two banks sets creditCardSize to 2, which
                            // later opens FastPayActivity.
                            creditCardSize = businessFastPayInfo.getBankList().size();

                        }else if(json2.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(BusinessChannelActivity.this);
                        }
                        break;

                    case 3:
                        JSONObject json3 = response.get();
                        AppLog.i("tag", "支付金额检测："+json3.toString());
                        if(json3.optString("result").equals("1")){
                            // Reads the row stored by the tap. settle_type 1 goes to HXPayActivity
                            // with the money, bankId and paycode keys, while other types depend on
                            // creditCardSize.
                            if(adapter.getData().get(itenmPostion).getSettle_type() == 1){
                                Bundle bundle = new Bundle();
                                bundle.putString("money",money);
                                bundle.putString("bankId",bankId);
                                bundle.putString("paycode",payCode);
                                startIntent(HXPayActivity.class,bundle,false);
                            }else {
                                // If creditCardSize is still -1 because reply 2 has not arrived or
                                // failed, the user gets a retry toast. A count of 0 opens
                                // CreditCardAddActivity with no extras.
                                if(creditCardSize > 0){
                                    Bundle b = new Bundle();
                                    b.putString("money",money);
                                    startIntent(FastPayActivity.class,b,false);
                                }else if(creditCardSize < 0){
                                    AppManager.getAppManager().showShortToast(BusinessChannelActivity.this,"数据初始化异常，请重试");
                                }else {
                                    startIntent(CreditCardAddActivity.class,null,false);
                                }
                            }

                        }else if(json3.optString("result").equals("0")){
                            ToastUtils.showToast(BusinessChannelActivity.this,json3.optString("msg"));
                        }else if(json3.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(BusinessChannelActivity.this);
                        }
                        break;

                    default:
                        break;
                }
            }

        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {
                AppManager.getAppManager().showLongToast(BusinessChannelActivity.this,getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {
                AppManager.getAppManager().showLongToast(BusinessChannelActivity.this,getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {
                AppManager.getAppManager().showLongToast(BusinessChannelActivity.this,getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {
                AppManager.getAppManager().showLongToast(BusinessChannelActivity.this,getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                AppManager.getAppManager().showLongToast(BusinessChannelActivity.this,getResources().getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(BusinessChannelActivity.this,getResources().getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Dismisses only for what 1, matching the show in onStart.
            switch (what){
                case 1:
                    loadingDialog.dismiss();

                    break;
            }
        }
    };



    /**
     * ButterKnife.inject must run before initView, which reads the bound views. The EventBus
     * registration made here is undone in onDestroy.
     */
    @Override
    @Subscribe
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView(){
        tvHeadName.setText("请选择通道");
        // An amount that convertTodouble cannot parse is shown using the 0.00 default. The raw
        // string is still what gets sent to the server.
        money = getIntent().getStringExtra("money");
        tvChannelMoney.setText("¥"+ MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(money,0.00)));
        // Requested once per activity creation. The card and fast-pay data are fetched in onResume
        // instead.
        channelRequest();
        loadingDialog = new LoadingDialog.Builder(this).create();


        lvChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the adapter check so that reply 3 can find the tapped channel.
                itenmPostion = position;
             if(adapter != null){
                 // Only types 3 and 7 start a request. Any other type is ignored.
                 int type = adapter.getData().get(position).getType();
                 switch (type){
                     //快捷
                     case 3:
                         // settle_type 1 needs a bound settlement card. Without one, a toast is
                         // shown and no request is sent. Other settle types send the check
                         // directly.
                         if(adapter.getData().get(position).getSettle_type() == 1){
                             if(isBind){
                                 payCode = "kjzf";
                                 payCheckReq(money,"kjzf");
                             }else {
                                 AppManager.getAppManager().showShortToast(BusinessChannelActivity.this,"请绑定结算银行卡");
                             }

                         }else {
                             payCode = "kjzf";
                             payCheckReq(money,"kjzf");
                         }
                         break;

                     // Follows the same rules as type 3, but with the code "kjzfwjf".
                     case 7:
                         if(adapter.getData().get(position).getSettle_type() == 1){
                             if(isBind){
                                 payCode = "kjzfwjf";
                                 payCheckReq(money,"kjzfwjf");
                             }else {
                                 AppManager.getAppManager().showShortToast(BusinessChannelActivity.this,"请绑定结算银行卡");
                             }

                         }else {
                             payCode = "kjzfwjf";
                             payCheckReq(money,"kjzfwjf");
                         }

                         break;
                 }

             }
            }
        });


    }

    /**
     * Fetches again each time the screen returns, for example after a card is added, so that
     * isBind, bankId and creditCardSize reflect the latest data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sammaryRequest();
        fastPayReq();
    }

    /**
     * Receives clicks from both bound views. The back row closes the screen and the card-add icon
     * opens the settlement card screen.
     */
    @OnClick({R.id.ll_back, R.id.iv_card_add})
    public void onViewClicked(View view) {
       switch (view.getId()){
           case  R.id.ll_back:
               finish();
               break;

           case R.id.iv_card_add:
               startIntent(BusinessSmmaryCardAddActivity.class,null,false);
               break;
       }
    }
    /**
     * Null until the first non-empty channel reply. Tap handling checks for null, but case 3 reads
     * it directly.
     */
    private ListForChannelAdapter adapter;

    /**
     * Unregisters to pair with the registration made in onCreate.
     */
    @Override
    @Subscribe
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted KeyBordEvent closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(KeyBordEvent keyBordEvent){
        finish();
    }


    /**
     * 快捷支付初始化
     */
    private void fastPayReq(){
        // Sent as what 2 with only the token. Its reply sets creditCardSize.
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/m/pay/getShortcutData.php", RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        httpUtil.add(2,request,onResponseListener);
    }

    /**
     * 结算银行卡
     */
    private void sammaryRequest(){
        // Sent as what 0 with type "1". Its reply sets isBind and bankId and switches the card
        // rows.
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/m/bank/jslist.php", RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        request.add("type","1");
        httpUtil.add(0,request,onResponseListener);
    }

    /**
     * 支付金额检测
     */
    private void payCheckReq(String money,String payCode){
        // Sent as what 3. The parameters shadow the fields, so the values passed in are what get
        // sent.
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/m/pay/shortcutAmountCheck.php", RequestMethod.POST);
        request.add("amount",money);
        request.add("paycode",payCode);
        request.add("appToken",sharePreferenceUtil.getToken());
        httpUtil.add(3,request,onResponseListener);
    }

    /**
     * 获取支持的通道
     */
    private void channelRequest(){
        // Sent as what 1, the only request wrapped by the loading dialog.
        NoHttpUtil httpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.wallet.example/weixin/user/completion/kjRateInfo.php", RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        httpUtil.add(1,request,onResponseListener);
    }
}
