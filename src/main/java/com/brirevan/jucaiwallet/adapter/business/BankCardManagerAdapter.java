/*
 * Supplies the two pages of a ViewPager for bank card management: position 0 builds a
 * BusinessPayBankFragment, and every other position builds a BusinessSammaryFragment.
 */
package com.brirevan.jucaiwallet.adapter.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brirevan.jucaiwallet.fragment.BusinessPayBankFragment;
import com.brirevan.jucaiwallet.fragment.BusinessSammaryFragment;

/**
 * 银行卡管理的两页：0 支付银行卡，1 结算银行卡
 */
public class BankCardManagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_COUNT = 2;

    public BankCardManagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 is checked. With PAGE_COUNT of 2, the only other position is 1, which falls
        // through to the settlement page.
        if (position == 0) {
            return new BusinessPayBankFragment();
        }
        return new BusinessSammaryFragment();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
