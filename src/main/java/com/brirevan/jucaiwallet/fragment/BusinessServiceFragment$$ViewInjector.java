/*
 * Binds the fragment's views by id from the given source and stores each one in its matching
 * field. Four of those views also get a click listener that calls the fragment's single onClick
 * handler. reset nulls the same fields again, so inject has to run before any field is read, and
 * reset follows once the view is torn down.
 */
package com.brirevan.jucaiwallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.youth.banner.Banner;

public class BusinessServiceFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BusinessServiceFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent. The description string names the field and
    // method that needed the view, so that failure can report them.
    view = finder.findRequiredView(source, R.id.iv_market_anlyze, "field 'iv_MarketAnlyze' and method 'onClick'");
    target.iv_MarketAnlyze = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        // Each listener passes the clicked view itself, so the fragment's onClick tells the four
        // views apart by their ids.
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_market_earning, "field 'iv_MarketEarning' and method 'onClick'");
    target.iv_MarketEarning = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_duoma, "field 'll_Duoma' and method 'onClick'");
    target.ll_Duoma = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_duoren, "field 'll_Duoren' and method 'onClick'");
    target.ll_Duoren = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The banner gets no click listener here; its slide clicks are wired through
    // setOnBannerListener once ads load.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) view;
  }

  /**
   * Called from onDestroyView, so the fragment no longer holds views after its hierarchy is gone.
   */
  public static void reset(BusinessServiceFragment target) {
    target.iv_MarketAnlyze = null;
    target.iv_MarketEarning = null;
    target.ll_Duoma = null;
    target.ll_Duoren = null;
    target.banner = null;
  }
}
