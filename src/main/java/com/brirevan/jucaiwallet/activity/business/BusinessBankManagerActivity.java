/*
 * Shows two bank-card pages in a ViewPager fed by BankCardManagerAdapter, with two tab labels
 * above it that switch pages and mirror the current page. onCreate sets the layout, injects the
 * views and then runs initView, and that order is required because injection looks the ids up in
 * the layout just set. Label taps move the pager, and the labels are restyled only in
 * onPageScrollStateChanged. The other two listener callbacks do nothing.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.business.BankCardManagerAdapter;
import com.brirevan.jucaiwallet.base.BaseActivity;

public class BusinessBankManagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    /**
     * Pager item indices, used both to move the pager and to decide which label is highlighted in
     * onPageScrollStateChanged.
     */
    public static final int PAGE_ONE=0;
    public static final int PAGE_TWO=1;

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.tv_pay_bank)
    TextView tvPayBank;
    @InjectView(R.id.tv_summary_bank)
    TextView tvSummaryBank;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    private BankCardManagerAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_manager);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvHeadName.setText("银行卡管理");
        adapter=new BankCardManagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Page one is styled by hand here because the labels are otherwise restyled only when a
        // scroll settles, and opening on page 0 involves no scroll.
        viewPager.setCurrentItem(PAGE_ONE);
        tvPayBank.setSelected(true);
        tvPayBank.setTextColor(getResources().getColor(R.color.white_color));
        tvSummaryBank.setSelected(false);
        tvSummaryBank.setTextColor(getResources().getColor(R.color.theme_color));
        // Registered last, so the styling above is the starting state that later scroll events
        // change.
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_pay_bank, R.id.tv_summary_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_pay_bank:
                // Only moves the pager. The label colours follow when the smooth scroll reaches
                // the settling state, and tapping the label of the page already shown needs no
                // change.
                viewPager.setCurrentItem(PAGE_ONE);
                break;
            case R.id.tv_summary_bank:
                viewPager.setCurrentItem(PAGE_TWO);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // At SETTLING the pager already reports its target page. For example, a swipe from page 0
        // that is released past halfway settles with getCurrentItem() 1, so tvSummaryBank becomes
        // selected and white and tvPayBank takes the theme colour. A drag that snaps back settles
        // on 0 and reapplies the page-one styling.
        if(state==ViewPager.SCROLL_STATE_SETTLING){
            switch (viewPager.getCurrentItem()) {
                case PAGE_ONE:
                    tvPayBank.setSelected(true);
                    tvPayBank.setTextColor(getResources().getColor(R.color.white_color));
                    tvSummaryBank.setSelected(false);
                    tvSummaryBank.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case PAGE_TWO:
                    tvPayBank.setSelected(false);
                    tvPayBank.setTextColor(getResources().getColor(R.color.theme_color));
                    tvSummaryBank.setSelected(true);
                    tvSummaryBank.setTextColor(getResources().getColor(R.color.white_color));
                    break;
            }
        }
    }
}
