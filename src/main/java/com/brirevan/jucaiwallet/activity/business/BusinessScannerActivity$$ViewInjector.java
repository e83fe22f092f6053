/*
 * Binds the scanner screen's camera preview, amount label, scan-line image, crop frame and three
 * header buttons to the activity's fields. The exchange-code, back and right buttons each get a
 * listener that forwards the click to target.onClick. reset nulls all seven fields again.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.yanzhenjie.zbar.camera.CameraPreview;

public class BusinessScannerActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these seven ids makes injection
   * fail rather than leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessScannerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.capture_preview, "field 'capturePreview'");
    target.capturePreview = (CameraPreview) view;
    view = finder.findRequiredView(source, R.id.tv_scan_money, "field 'tv_ScanMoney'");
    target.tv_ScanMoney = (TextView) view;
    // The exchange-code, back and right views all call the same onClick, which switches on the
    // view id to choose the action.
    view = finder.findRequiredView(source, R.id.ll_exchange_code, "field 'll_ExchangeCode' and method 'onClick'");
    target.ll_ExchangeCode = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
    target.ll_Right = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scan line and the crop view are bound without listeners; the activity animates the line
    // across the crop view's measured height.
    target.captureScanLine = (ImageView) finder.findRequiredView(source, R.id.capture_scan_line, "field 'captureScanLine'");
    view = finder.findRequiredView(source, R.id.capture_crop_view, "field 'captureCropView'");
    target.captureCropView = (RelativeLayout) view;
  }

  /**
   * Clears every field set by inject, in the same order.
   */
  public static void reset(BusinessScannerActivity target) {
    target.capturePreview = null;
    target.tv_ScanMoney = null;
    target.ll_ExchangeCode = null;
    target.ll_Back = null;
    target.ll_Right = null;
    target.captureScanLine = null;
    target.captureCropView = null;
  }
}
