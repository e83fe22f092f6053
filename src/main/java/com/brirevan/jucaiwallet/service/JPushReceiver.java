/*
 * Routes two push actions and ignores every other action and any intent without extras. An opened
 * notification starts the receipt activity with all push extras copied over; a received
 * notification is passed on as a local broadcast carrying only the extra-data string.
 */
package com.brirevan.jucaiwallet.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.brirevan.jucaiwallet.activity.business.BusinessGatherSuccessActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送接收：收款通知的附加字段 EXTRA_EXTRA 为 {"orderId":...}。
 * 打开通知时显示收款结果页（页面从 EXTRA_EXTRA 读订单号）；收到通知时以应用内广播
 * "com.brirevan.receiver"（附加字段 "type"）让已打开的收款结果页显示新订单。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // No extras means nothing to pass on, so both actions are skipped.
        if (bundle == null) {
            return;
        }
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent open = new Intent(context, BusinessGatherSuccessActivity.class);
            open.putExtras(bundle);
            // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP
            // finishes activities above an existing instance in its task instead of stacking a
            // second copy.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Intent received = new Intent(BusinessGatherSuccessActivity.ACTION_INTENT_RECEIVER);
            // A local broadcast reaches only receivers registered in this app's process, so
            // nothing happens if the receipt page is not listening.
            received.putExtra("type", bundle.getString(JPushInterface.EXTRA_EXTRA));
            LocalBroadcastManager.getInstance(context).sendBroadcast(received);
        }
    }
}
