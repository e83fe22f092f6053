/*
 * Shows a two-page introduction and then opens the main tabs or the login screen. Both pages are
 * inflated once into the pages list, and a PagerAdapter attaches and detaches those same views. A
 * page-change listener shows the start button only on the last page. The button clears the
 * first-install flag and then navigates according to the result extra.
 */
package com.brirevan.jucaiwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次安装的引导页
 * 启动页传来的 result："1" 已自动登录，进入首页；其他进入登录页
 */
public class GuideActivity extends BaseActivity {

    private ViewPager vpGuide;
    private Button btnGuideStart;
    /**
     * Holds the inflated page views. The adapter returns each view as its own key, and
     * isViewFromObject relies on that.
     */
    private List<View> pages = new ArrayList<View>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        btnGuideStart = (Button) findViewById(R.id.btn_guide_start);
        initView();
    }

    private void initView() {
        pages.add(createPage(R.string.guide_page_one_title, R.string.guide_page_one_text));
        pages.add(createPage(R.string.guide_page_two_title, R.string.guide_page_two_text));
        // getCount follows pages.size(), so another createPage call in initView adds a page and
        // moves the start button onto it.
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as the key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // 最后一页才显示“立即体验”
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With two pages the button shows only at position 1. onPageSelected is not called
                // for the page shown first, so the button's starting state comes from the layout.
                btnGuideStart.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnGuideStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
    }

    private View createPage(int titleRes, int textRes) {
        // Inflated with a null parent, so the page root's layout params are not applied at inflate
        // time.
        View page = LayoutInflater.from(this).inflate(R.layout.item_guide_page, null);
        ((TextView) page.findViewById(R.id.tv_guide_title)).setText(titleRes);
        ((TextView) page.findViewById(R.id.tv_guide_text)).setText(textRes);
        return page;
    }

    /**
     * 记下已看过引导，再进入首页或登录页
     */
    private void start() {
        // Cleared before navigating, whichever screen comes next.
        sharePreferenceUtil.setFirstInstall(false);
        // Only the exact string "1" leads to the main tabs. A missing extra or any other value
        // leads to login.
        if ("1".equals(getIntent().getStringExtra("result"))) {
            startIntent(MainTabActivity.class, null, true);
        } else {
            startIntent(LoginActivity.class, null, true);
        }
    }
}
