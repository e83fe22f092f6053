/*
 * Shows the user's bound bank cards in a list and lets the user delete a card or make it the
 * default by posting to the server. The constructor picks the delete and set-default endpoint
 * paths from the stored user type. getView wires each row's two buttons to confirmation dialogs,
 * which call setBankDelete or setDefault. Both requests share onResponseListener, which tells them
 * apart by the request code 0 or 1 given to noHttpUtil.add and reports success to the
 * onBankSetCallback. The loading dialog is shown while a request runs and dismissed in onFinish.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.business.TradePswActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.bean.BusinessBankListInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.impl.onBankDeleteCallback;
import com.brirevan.jucaiwallet.impl.onBankSetCallback;
import com.brirevan.jucaiwallet.utils.Base64;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.brirevan.jucaiwallet.widget.PayInputDialog;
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

import org.json.JSONObject;

public class ListForBankAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BusinessBankListInfo> list=new ArrayList<BusinessBankListInfo>();
    /**
     * is_psw equal to "0" means the account has no trade password. bindUrl and deleteUrl are
     * relative paths appended to the server base; they are assigned only for user types "1" and
     * "2".
     */
    private String is_psw,bindUrl,deleteUrl;
    private SharePreferenceUtil sharePreferenceUtil;
    private NoHttpUtil noHttpUtil;
    private LoadingDialog loadingDialog;
    /**
     * Receives the server's msg after a successful set-default or delete, so the host screen can
     * react.
     */
    private onBankSetCallback callback;

    /**
     * Keeps the caller's list object itself rather than a copy, so the rows follow whatever that
     * list holds when the view is redrawn.
     */
    public ListForBankAdapter(Context context, String is_psw, List<BusinessBankListInfo> list, onBankSetCallback callback){
        this.context=context;
        this.list=list;
        this.callback=callback;
        this.is_psw=is_psw;
        sharePreferenceUtil=new SharePreferenceUtil(context);
        noHttpUtil=NoHttpUtil.getInstance();
        // One loading dialog is shared by every row and by both request kinds.
        loadingDialog=new LoadingDialog.Builder(context).create();
        inflater=LayoutInflater.from(context);
        // User type "1" uses the /a/ endpoints and type "2" the /m/ endpoints.
        if (sharePreferenceUtil.getUserType().equals("1")){
            deleteUrl="/a/bank/delete.php";
            bindUrl="/a/bank/updateDefault.php";
        }else if(sharePreferenceUtil.getUserType().equals("2")){
            deleteUrl="/m/bank/delete.php";
            bindUrl="/m/bank/updateDefault.php";
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for every position and getItemId returns 0, so code handling row clicks must
     * read the card from the list by position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A null convertView means a fresh row to inflate and cache in a ViewHolder; otherwise the
        // recycled row's holder comes back from its tag.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.layout_bank_item,null);
            viewHolder.iv_icon=(ImageView)convertView.findViewById(R.id.iv_bank_bank_icon);
            viewHolder.tv_name=(TextView)convertView.findViewById(R.id.tv_bank_bank_name);
            viewHolder.tv_number=(TextView)convertView.findViewById(R.id.tv_bank_bank_number);
            viewHolder.tv_style=(TextView)convertView.findViewById(R.id.tv_bank_bank_style);
            viewHolder.ll_default_bind=(LinearLayout)convertView.findViewById(R.id.ll_bank_default_bind);
            viewHolder.ll_delete=(LinearLayout)convertView.findViewById(R.id.ll_bank_delete);
            viewHolder.rbt_select=(ImageView)convertView.findViewById(R.id.btn_bank_default_select);
            viewHolder.tv_default_bind=(TextView)convertView.findViewById(R.id.tv_bank_default_bind);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // info is final so the click listeners created below capture this row's card. Because
        // listeners are replaced on every bind, a recycled row never acts on the card it showed
        // before.
        final BusinessBankListInfo info=list.get(position);
        Common.setBankIcon(info.getBank_id(),viewHolder.iv_icon);
        viewHolder.tv_name.setText(info.getBank_name());
        // Type 1 gets the savings-card label and type 2 the credit-card label.
        if (info.getBank_type()==1){
            viewHolder.tv_style.setText("[储蓄卡]");
        }else if (info.getBank_type()==2){
            viewHolder.tv_style.setText("[信用卡]");
        }
        viewHolder.tv_number.setText(info.getBank_no());
        // Both branches set the text, the check icon and the enabled state, because a recycled row
        // keeps these from its previous card. Disabling the row's default button stops an
        // already-default card from being set again.
        if (info.isDefault_bank()){
            viewHolder.tv_default_bind.setText("默认选定");
            viewHolder.rbt_select.setImageResource(R.mipmap.btn_select);
            viewHolder.ll_default_bind.setEnabled(false);
        }else {
            viewHolder.tv_default_bind.setText("设为默认");
            viewHolder.rbt_select.setImageResource(R.mipmap.btn_not_select);
            viewHolder.ll_default_bind.setEnabled(true);
        }
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default card cannot be deleted; a toast says so and no request is sent.
                if (info.isDefault_bank()){
                    AppManager.getAppManager().showLongToast(context,"无法删除默认绑定银行卡");
                }else {
                    // User type "2" must confirm deletion with the trade password. With no
                    // password set, a dialog offers to open TradePswActivity with the extra
                    // "password" = "setWithdraw".
                    if (sharePreferenceUtil.getUserType().equals("2")){
                        if (is_psw.equals("0")){
                            DialogTools.createNormalDialog(context, R.mipmap.icon_logo, "温馨提示：", "您未设置交易密码，无法删除银行卡", "去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent=new Intent(context, TradePswActivity.class);
                                    Bundle bundle=new Bundle();
                                    bundle.putString("password","setWithdraw");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                            // Returning here keeps the password dialog from opening when there is
                            // no password to enter.
                            return;
                        }
                        // The dialog hands the entered password to setDelete, which starts the
                        // delete request for this card's id. Its title shows the card's last four
                        // digits: for bank_no "1234567890", substring(10 - 4) yields "7890".
                        new PayInputDialog.Builder(context, new onBankDeleteCallback() {
                            @Override
                            public void setDelete(String psw) {
                                AppLog.i("tag","回调密码");
                                loadingDialog.show();
                                setBankDelete(""+info.getId(),psw);
                            }
                        }).setName("删除尾号"+info.getBank_no().substring(info.getBank_no().length()-4)+"银行卡")
                                .setTitle("输入交易密码")
                                .setSum("忘记密码？")
                                .create().show();
                    }else if (sharePreferenceUtil.getUserType().equals("1")){
                        // User type "1" deletes after a plain confirmation and sends an empty
                        // password.
                        DialogTools.createNormalDialog(context, R.mipmap.icon_logo, "温馨提示：", "确定删除尾号为 "
                                +info.getBank_no().substring(info.getBank_no().length()-4)+" 的银行卡吗？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadingDialog.show();
                                setBankDelete(""+info.getId(),"");
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    }
                }
            }
        });
        // Clicks only arrive while the row is enabled, which is only for non-default cards.
        viewHolder.ll_default_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTools.createNormalDialog(context, R.mipmap.icon_logo, "温馨提示：", "确定将尾号为 "
                        +info.getBank_no().substring(info.getBank_no().length()-4)+" 的银行卡设为默认吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadingDialog.show();
                        setDefault(""+info.getId());
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        });
        return convertView;
    }
    /**
     * Caches each row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder{
        private ImageView iv_icon;
        private TextView tv_name,tv_number,tv_style,tv_default_bind;
        private ImageView rbt_select;
        private LinearLayout ll_default_bind,ll_delete;
    }
    /**
     * Posts the token and card id with request code 0, which onSucceed treats as a set-default
     * reply.
     */
    private void setDefault(String bank_id){
        Request<JSONObject> request= NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + bindUrl, RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        request.add("bankId",bank_id);
        noHttpUtil.add(0,request,onResponseListener);
    }
    /**
     * Posts with request code 1, which onSucceed treats as a delete reply. fund_pwd carries the
     * password bytes (platform default charset) Base64-encoded.
     */
    private void setBankDelete(String bank_id,String psw){
        Request<JSONObject> request= NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + deleteUrl, RequestMethod.POST);
        request.add("appToken",sharePreferenceUtil.getToken());
        request.add("bankId",bank_id);
        request.add("fund_pwd",Base64.encode(psw.getBytes()));
        noHttpUtil.add(1,request,onResponseListener);
    }
    private OnResponseListener<JSONObject> onResponseListener=new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            loadingDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies with any status other than 200 produce no toast and no callback; only
            // onFinish runs.
            if (response.responseCode()== 200){
                switch (what){
                    case 0:
                        JSONObject object=response.get();
                        // Result "1" is success, "-4" is passed to SingleLoginUtil, and any other
                        // result shows the server's msg as a toast.
                        if (object.optString("result").equals("1")){
                            callback.setDefault(object.optString("msg"));
                            AppManager.getAppManager().showLongToast(context,"更改成功");
                        }else if (object.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(context);
                        }else {
                            AppManager.getAppManager().showLongToast(context,object.optString("msg"));
                        }
                        break;
                    case 1:
                        JSONObject object1=response.get();
                        if (object1.optString("result").equals("1")){
                            callback.setDelete(object1.optString("msg"));
                            AppManager.getAppManager().showLongToast(context,"删除成功");
                        }else if (object1.optString("result").equals("-4")){
                            SingleLoginUtil.checkSingleLogin(context);
                        }else {
                            AppManager.getAppManager().showLongToast(context,object1.optString("msg"));
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Maps the failure's exception type to a message resource; any type not listed gets
            // the unknown-error message.
            Throwable exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                AppManager.getAppManager().showLongToast(context,context.getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                AppManager.getAppManager().showLongToast(context,context.getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                AppManager.getAppManager().showLongToast(context,context.getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                AppManager.getAppManager().showLongToast(context,context.getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                AppManager.getAppManager().showLongToast(context,context.getString(R.string.error_not_found_cache));
            } else {
                AppManager.getAppManager().showLongToast(context,context.getString(R.string.error_unknow));
            }
        }

        @Override
        public void onFinish(int what) {
            // Called after success or failure alike, so the loading dialog closes either way.
            loadingDialog.dismiss();
        }
    };
}
