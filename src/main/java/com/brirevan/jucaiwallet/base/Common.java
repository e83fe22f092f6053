/*
 * Shared UI helpers for certification prompts, bank icon and name lookup, and dialogs for session
 * timeout and data errors. Bank lookup goes through bankIndex, which maps either a bank code or a
 * numeric id onto one position used in all three parallel arrays, so the arrays must keep the same
 * order and length. DialogTools builds each dialog and the dialog is shown at once. The timeout
 * dialog opens LoginActivity and finishes every activity that AppManager tracks.
 */
package com.brirevan.jucaiwallet.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.LoginActivity;
import com.brirevan.jucaiwallet.activity.ProxyConfirmActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessConfirmActivity;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;

/**
 * 公共方法
 */
public class Common {

    /**
     * 银行名称，下标 = 银行id - 1（银行id也可以是银行代码）
     */
    private static final String[] BANK_NAMES = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行",
            "招商银行", "中国邮政储蓄银行", "中国民生银行", "兴业银行", "中国光大银行"};
    /**
     * 银行代码（开户行列表的value），与银行名称一一对应
     */
    private static final String[] BANK_CODES = {"ICBC", "ABC", "BOC", "CCB", "BCOM", "CMB", "PSBC", "CMBC", "CIB", "CEB"};
    /**
     * 银行图标，与银行名称一一对应
     */
    private static final int[] BANK_ICONS = {R.mipmap.bank_icbc, R.mipmap.bank_abc, R.mipmap.bank_boc, R.mipmap.bank_ccb,
            R.mipmap.bank_bocom, R.mipmap.bank_cmb, R.mipmap.bank_psbc, R.mipmap.bank_cmbc, R.mipmap.bank_cib, R.mipmap.bank_ceb};

    /**
     * 根据认证状态弹出提示
     *
     * @param userType      用户类型：1代理，2、3商户
     * @param certification 认证状态：0未认证，1待视频认证，2审核失败，3待审核
     */
    public static void showCertification(final Context context, final String userType, String certification) {
        // Shared by the two dialogs that offer certification: userType "1" opens
        // ProxyConfirmActivity, and any other value, null included, opens BusinessConfirmActivity.
        DialogInterface.OnClickListener toConfirm = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //进入认证界面
                Intent intent;
                if ("1".equals(userType)) {
                    intent = new Intent(context, ProxyConfirmActivity.class);
                } else {
                    intent = new Intent(context, BusinessConfirmActivity.class);
                }
                context.startActivity(intent);
            }
        };
        DialogInterface.OnClickListener dismiss = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Each status gets its own dialog. "0" and "2" offer certification, while "3" and "1" only
        // inform. Any other value, such as "4", null or empty, shows nothing. The
        // constant.equals(value) form lets a null status fall through without an exception.
        if ("0".equals(certification)) {
            DialogTools.createNormalDialog(context, R.mipmap.icon_logo, "温馨提示：",
                    "您尚未完成认证，认证通过后才能使用该功能！", "立即认证", toConfirm, "取消", dismiss).show();
        } else if ("2".equals(certification)) {
            DialogTools.createNormalDialog(context, R.mipmap.icon_logo, "温馨提示：",
                    "认证审核失败，请修改认证资料后重新提交！", "重新认证", toConfirm, "取消", dismiss).show();
        } else if ("3".equals(certification)) {
            DialogTools.createSingleDialog(context, R.mipmap.icon_logo, "温馨提示：",
                    "已提交认证材料，待平台审核！", "确定", dismiss).show();
        } else if ("1".equals(certification)) {
            DialogTools.createSingleDialog(context, R.mipmap.icon_logo, "温馨提示：",
                    "开通商户收款功能，请前往“我的”页面，查看视频认证说明，进行视频认证！", "确定", dismiss).show();
        }
    }

    /**
     * 根据银行id设置银行图标
     */
    public static void setBankIcon(String bankId, ImageView imageView) {
        // A negative index means the id matched neither a code nor the range 1 to 10, so the
        // default icon is shown.
        int index = bankIndex(bankId);
        imageView.setImageResource(index < 0 ? R.mipmap.bank_default : BANK_ICONS[index]);
    }

    /**
     * 根据银行id设置银行名称
     */
    public static void setBankName(String bankId, TextView textView) {
        int index = bankIndex(bankId);
        textView.setText(index < 0 ? "其他银行" : BANK_NAMES[index]);
    }

    private static int bankIndex(String bankId) {
        // Codes are tried first, so "CCB" gives index 3.
        int code = java.util.Arrays.asList(BANK_CODES).indexOf(bankId);
        if (code >= 0) {
            return code;
        }
        // Otherwise the id is read as a number and shifted down by one. For example "4" gives
        // index 3, the same bank as "CCB", while 0 or 11 give -1.
        int id = NumberUtil.convertToint(bankId, 0);
        return id >= 1 && id <= BANK_NAMES.length ? id - 1 : -1;
    }

    /**
     * 登录超时，重新登录
     */
    public static void checkTimeOut(final Context context) {
        DialogTools.createSingleDialog(context, R.mipmap.icon_logo, "温馨提示：", "登录超时，请重新登录", "重新登录",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        // Login is started first, then every activity in AppManager's stack is
                        // finished, so only the new screen remains once the old ones close.
                        AppManager.getAppManager().finishAllActivity();
                    }
                }).show();
    }

    /**
     * 系统数据异常（如收款额度为0）
     */
    public static void checkSystemExpect(Context context) {
        DialogTools.createSingleDialog(context, R.mipmap.icon_logo, "温馨提示：", "系统数据异常，请稍后重试或联系客服！", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
