/*
 * Shows the outcome of a withdrawal to a bank card, using values passed in the starting intent.
 * onCreate sets the layout, binds the views and then calls iniView, which reads the name, number
 * and money extras and fills the result rows. The back button only finishes the activity.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;

/**
 * desc:申请提现，商户提交
 */

public class BusinessWithdrawResultActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.tv_withdraw_result_name)
    TextView tv_WithdrawResultName;
    @InjectView(R.id.tv_withdraw_result_number)
    TextView tv_WithdrawResultNumber;
    @InjectView(R.id.tv_withdraw_result_money)
    TextView tv_WithdrawResultMoney;
    @InjectView(R.id.tv_withdraw_result_poundage)
    TextView tv_WithdrawResultPoundage;
    @InjectView(R.id.tv_withdraw_result_mark)
    TextView tv_WithdrawResultMark;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    private String tv_name,tv_number,tv_money;
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
// Binding has to follow setContentView because it looks views up in the content just set. iniView
// has to come after binding because it writes to the bound fields.
ButterKnife.inject(this);
        iniView();
    }

    private void iniView() {
        tv_HeadName.setText("转入银行卡");
        tv_name = getIntent().getStringExtra("name");
        tv_number = getIntent().getStringExtra("number");
        tv_money = getIntent().getStringExtra("money");

// The rows and the notice are filled only when all three extras are present; if any one is
// missing, the layout's own text stays. The money string is converted to a double, formatted by
// money2Format, and then " 元" is appended.
if(tv_name!=null&&tv_money!=null&& tv_number!=null){
    tv_WithdrawResultMark.setText("预计在1分钟内可查看申请结果");
    tv_WithdrawResultName.setText(tv_name);
    tv_WithdrawResultNumber.setText(tv_number);
    tv_WithdrawResultMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(tv_money,0))+" 元");
}
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;
        }
    }

}
