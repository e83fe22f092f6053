/*
 * Shows one merchant transaction whose order number arrives as the "order" intent extra. onCreate
 * inflates the layout, binds views, then initView reads the extra and, if present, posts a request
 * carrying the stored token and order number. The response callback swaps between the content area
 * and a network-error panel and dispatches on the returned "result" code. On success the data
 * object is parsed into a BusinessTradeDetailInfo and written into the labels by initDateView. The
 * retry button repeats the request with the same stored order.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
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
import com.brirevan.jucaiwallet.bean.BusinessTradeDetailInfo;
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

import org.json.JSONObject;

/**
 * @desc:商家端 交易详情
 */
public class BusinessTradeDetailActivity extends BaseActivity {

  @InjectView(R.id.ll_back)
  LinearLayout ll_Back;
  @InjectView(R.id.tv_head_name)
  TextView tv_HeadName;
  @InjectView(R.id.iv_business_detail_flag)
  ImageView iv_BusinessDetailFlag;
  @InjectView(R.id.tv_business_detail_name)
  TextView tv_BusinessDetailName;
  @InjectView(R.id.tv_business_detail_actual)
  TextView tv_BusinessDetailActual;
  @InjectView(R.id.tv_business_detail_should)
  TextView tv_BusinessDetailShould;
  @InjectView(R.id.tv_business_detail_state)
  TextView tv_BusinessDetailState;
  @InjectView(R.id.tv_business_detail_time)
  TextView tv_BusinessDetailTime;
  @InjectView(R.id.tv_business_detail_order)
  TextView tv_BusinessDetailOrder;
  @InjectView(R.id.tv_business_detail_store)
  TextView tv_BusinessDetailStore;
  @InjectView(R.id.tv_business_detail_fee)
  TextView tv_BusinessDetailFee;
  @InjectView(R.id.net_error)
  LinearLayout netError;
  @InjectView(R.id.btn_try)
  Button btnTry;
  @InjectView(R.id.ll_content)
  LinearLayout ll_Content;

  @InjectView(R.id.tv_detail_cachier)
  TextView tvDetailCachier;
  @InjectView(R.id.tv_detail_code)
  TextView tvDetailCode;
  @InjectView(R.id.tv_settle_type)
  TextView tvSettleType;

  /**
   * Built once in initView, then shown and dismissed around every request.
   */
  private LoadingDialog loadingDialog;
  /**
   * Kept so the retry button can resend the same order number after a failed load.
   */
  private String order;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_business_trade_detail);
    // Binding must happen before initView, which writes to tv_HeadName and may start a request
    // whose callbacks touch the bound views.
    ButterKnife.inject(this);

    initView();
  }

  /**
   * 初始化视图
   */
  private void initView() {
    loadingDialog = new LoadingDialog.Builder(this).create();
    tv_HeadName.setText("交易详情");
    // When the extra is absent no request is made, and the screen stays as inflated until retry is
    // pressed.
    order = getIntent().getStringExtra("order");
    if (order != null) {
      detailRequest(order);
    }
  }

  /**
   * One handler serves both bound clickable views: the back row closes the screen, and the retry
   * button reruns the detail request.
   */
  @OnClick({ R.id.ll_back, R.id.btn_try }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.btn_try:
        detailRequest(order);
        break;
    }
  }

  /**
   * Sends a POST form request with the saved app token and the order number, queued under what=0
   * on the shared NoHttpUtil instance.
   */
  private void detailRequest(String order) {
    NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
    Request<JSONObject> request =
        NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/payInfo.php",
            RequestMethod.POST);
    request.add("appToken", sharePreferenceUtil.getToken());
    request.add("order_no", order);
    noHttpUtil.add(0, request, new OnResponseListener() {
      @Override public void onStart(int what) {
        // The loading dialog is shown and dismissed only while the inherited isCurrent flag is
        // true.
        if(isCurrent) {
          loadingDialog.show();
        }
      }

      @Override public void onSucceed(int what, Response response) {
        // Only an HTTP 200 is handled; any other code leaves the panels and dialog contents as
        // they were.
        if (response.responseCode() == 200) {
          // A successful response hides the error panel that an earlier failure may have shown.
          netError.setVisibility(View.GONE);
          ll_Content.setVisibility(View.VISIBLE);
          JSONObject object = (JSONObject) response.get();
          AppLog.i("tag", "商户交易详情：" + object.toString());
          // The server's result field decides the path: "1" renders the data, "-4" hands off to
          // the single-login check, and anything else toasts the server's msg text.
          if (object.optString("result").equals("1")) {
            JSONObject data = object.optJSONObject("data");
            BusinessTradeDetailInfo info =
                JSON.parseObject(data.toString(), BusinessTradeDetailInfo.class);
            initDateView(info);
          } else if (object.optString("result").equals("-4")) {
            SingleLoginUtil.checkSingleLogin(BusinessTradeDetailActivity.this);
          } else {
            AppManager.getAppManager().showLongToast(BusinessTradeDetailActivity.this, object.optString(
                "msg"));
          }
        }
      }

      // Each known NoHttp error type gets its own string resource in the toast, and any other
      // exception gets the generic unknown-error text.
      @Override public void onFailed(int what, Response response) {
        Throwable exception = response.getException();
        if (exception instanceof NetworkError) {
          AppManager.getAppManager().showLongToast(BusinessTradeDetailActivity.this,
              getResources().getString(R.string.error_please_check_network));
        } else if (exception instanceof TimeoutError) {
          AppManager.getAppManager().showLongToast(BusinessTradeDetailActivity.this,
              getResources().getString(R.string.error_timeout));
        } else if (exception instanceof UnKnownHostError) {
          AppManager.getAppManager().showLongToast(BusinessTradeDetailActivity.this,
              getResources().getString(R.string.error_not_found_server));
        } else if (exception instanceof URLError) {
          AppManager.getAppManager().showLongToast(BusinessTradeDetailActivity.this,
              getResources().getString(R.string.error_url_error));
        } else if (exception instanceof NotFoundCacheError) {
          AppManager.getAppManager().showLongToast(BusinessTradeDetailActivity.this,
              getResources().getString(R.string.error_not_found_cache));
        } else {
          AppManager.getAppManager().showLongToast(BusinessTradeDetailActivity.this,
              getResources().getString(R.string.error_unknow));
        }
        // After any failure the content is hidden and the error panel with its retry button is
        // shown.
        netError.setVisibility(View.VISIBLE);
        ll_Content.setVisibility(View.GONE);
      }

      @Override public void onFinish(int what) {
        if(isCurrent) {
          loadingDialog.dismiss();
        }
      }
    });
  }

  /**
   * 初始化数据
   *
   * @param info 详情实体
   */
  private void initDateView(BusinessTradeDetailInfo info) {
    //支付类型图标及名称
    if (info.getPay_type_id().equals("1")) {
      // Pay type ids "1" to "7" each set an icon and label, with "3" and "7" sharing the same
      // icon; an id outside that range leaves both as the layout set them.
      iv_BusinessDetailFlag.setImageResource(R.drawable.c_weixin);
      tv_BusinessDetailName.setText("微信支付");
    } else if (info.getPay_type_id().equals("2")) {
      iv_BusinessDetailFlag.setImageResource(R.drawable.c_alipay);
      tv_BusinessDetailName.setText("支付宝支付");
    } else if (info.getPay_type_id().equals("3")) {
      iv_BusinessDetailFlag.setImageResource(R.drawable.c_yinlian);
      tv_BusinessDetailName.setText("大额快捷支付");
    } else if (info.getPay_type_id().equals("4")) {
      iv_BusinessDetailFlag.setImageResource(R.drawable.c_qq);
      tv_BusinessDetailName.setText("QQ钱包支付");
    } else if (info.getPay_type_id().equals("5")) {
      iv_BusinessDetailFlag.setImageResource(R.drawable.c_jingdong);
      tv_BusinessDetailName.setText("京东钱包支付");
    } else if (info.getPay_type_id().equals("6")) {
      iv_BusinessDetailFlag.setImageResource(R.drawable.no_card);
      tv_BusinessDetailName.setText("无卡支付");
    } else if (info.getPay_type_id().equals("7")) {
      iv_BusinessDetailFlag.setImageResource(R.drawable.c_yinlian);
      tv_BusinessDetailName.setText("快捷无积分支付");
    }
    // Both the actual and receivable lines format the same amounts field, passing 0.0 as the
    // fallback for the conversion.
    tv_BusinessDetailActual.setText("¥ " + MoneyFormatUtil.money2Format(
        NumberUtil.convertTodouble(info.getAmounts(), 0.0)));//交易金额
    tv_BusinessDetailShould.setText(
        "应收金额：      ¥ " + MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(info.getAmounts(), 0.0)));
    tv_BusinessDetailStore.setText("商户名称：      " + info.getStore_name());
    tv_BusinessDetailFee.setText(
        "手续费：         ¥ " + MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(info.getFee(), 0.0)));
    tv_BusinessDetailTime.setText("交易时间：      " + info.getAdd_time());
    // The status line is fixed text and does not read any field of info.
    tv_BusinessDetailState.setText("交易状态：      成功");
    tv_BusinessDetailOrder.setText("      " + info.getOrder_no());
    tvDetailCachier.setText("收银员：          " + info.getTrue_name());
    tvDetailCode.setText("收款码编号：  " + info.getCard_no());
    // 到账方式
    String str = "";
    // Settle type 0 and 1 pick a label; any other value leaves str empty, so the line shows only
    // its prefix.
    switch (info.getSettle_type()) {
      case 0:
        str = "余额";
        break;
      case 1:
        str = "银行卡";
        break;
    }
    tvSettleType.setText("到账方式：  "+ str );
  }
}
