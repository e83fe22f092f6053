/*
 * Form screen where an agent types a business name, picks a province, city and district address
 * from a three-level picker, chooses personal or company type from a popup, and opens an image
 * upload screen that matches that type. onCreate inflates the layout, lets ButterKnife bind the
 * fields, then iniView builds the popup and picker and starts a background thread that reads
 * region data through RegionDAO. When loading ends, the thread posts to handler, which fills the
 * picker and only then makes the address row clickable. proxyType is the shared state: the popup
 * sets it and the image row reads it.
 */
package com.brirevan.jucaiwallet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.widget.MyPopupWindow;
import com.brirevan.jucaiwallet.widget.pickerview.dao.RegionDAO;
import com.brirevan.jucaiwallet.widget.pickerview.info.RegionInfo;
import com.brirevan.jucaiwallet.widget.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

/**
 * 代理商身份认证信息填写页面
 * 输入公司名、选择地址、选择商家类型、身份照片上传、输入详细地址
 */
public class ProxyConfirmActivity extends BaseActivity implements View.OnClickListener{
    @Override
    @OnClick({R.id.ll_back, R.id.rl_business_type, R.id.rl_business_img})
    public void onClick(View view) {
        // Handles the three ButterKnife-bound rows and also the two popup rows, which reach here
        // because initPopupView registers this activity as their listener.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_business_type:
                myPopupWindow.showPopupWindow(ProxyConfirmActivity.this,contentView,rl_BusinessAddress,
                        R.style.ShowCenterPopupWindowAnimation,0.8f,Gravity.CENTER,0,0);
                break;
            case R.id.rl_business_img:
                // proxyType 0 opens the personal ID upload and 1 opens the company upload; it
                // starts at 0, so before any choice the personal screen opens.
                switch (proxyType){
                    case 0:
                        startIntent( IDCardImageUpActivity.class,null,false);
                        break;
                    case 1:
                        startIntent( CompanyCardActivity.class,null,false);
                        break;
                }
                break;
            case R.id.ll_type_single:
                tv_BusinessType.setText("个人");
                tv_CardType.setText("请上传个人证件照");
                // Picking a type updates both labels and closes the popup; the choice only takes
                // effect later, when the image row is tapped.
                proxyType = 0;
                myPopupWindow.closePopupWindow();
                break;
            case R.id.ll_type_company:
                tv_BusinessType.setText("企业");
                tv_CardType.setText("请上传企业证件照");
                proxyType = 1;
                myPopupWindow.closePopupWindow();
                break;
        }
    }
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.et_business_name)
    EditText et_BusinessName;
    @InjectView(R.id.tv_business_address)
    TextView tv_BusinessAddress;
    @InjectView(R.id.rl_business_address)
    RelativeLayout rl_BusinessAddress;
    @InjectView(R.id.tv_business_type)
    TextView tv_BusinessType;
    @InjectView(R.id.rl_business_type)
    RelativeLayout rl_BusinessType;
    @InjectView(R.id.rl_business_img)
    RelativeLayout rl_BusinessImg;
    @InjectView(R.id.et_business_detail_address)
    EditText et_BusinessDetailAddress;
    @InjectView(R.id.tv_card_type)
    TextView tv_CardType;

    private LinearLayout ll_single,ll_company;
    private MyPopupWindow myPopupWindow;
    private View contentView;
    private int proxyType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_proxy_confirm);
        ButterKnife.inject( this );
        iniView();
    }

    private void iniView() {
        tvHeadName.setText("认证信息");
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_type_pick,null);
        myPopupWindow = MyPopupWindow.getInstance();
        initPopupView(contentView);
        pvOptions = new OptionsPickerView<RegionInfo>(this);

        // 启动子线程加载省市区数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppLog.i("tag","开始时间："+System.currentTimeMillis());
                // item2 and item3 are created with the activity and are never null, so this
                // shortcut depends only on item1 having been loaded before; otherwise all three
                // levels are read from RegionDAO.
                if (item1!=null&&item2!=null&&item3!=null){
                    handler.sendEmptyMessage(291);
                }else {
                    // item2 is filled in the same order as item1, so item2.get(i) holds the
                    // children of province i, and item3.get(i).get(j) likewise holds the children
                    // of item2.get(i).get(j). Both branches end by sending the same message.
                    item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(ProxyConfirmActivity.this,1);
                    for (RegionInfo regionInfo:item1){
                        ArrayList<RegionInfo> item2_1;
                        item2_1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(ProxyConfirmActivity.this, regionInfo.getId());
                        item2.add(item2_1);
                    }
                    for (ArrayList<RegionInfo> region2:item2){
                        ArrayList<ArrayList<RegionInfo>> item3_0 = new ArrayList<>();
                        ArrayList<RegionInfo> item3_1;
                        for (RegionInfo regionInfo:region2){
                            item3_1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(ProxyConfirmActivity.this, regionInfo.getId());
                            item3_0.add(item3_1);
                        }
                        item3.add(item3_0);
                    }
                    handler.sendEmptyMessage(291);
                }
            }
        }).start();

        pvOptions.setTitle("选择城市");

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,int options3) {
                //返回的分别是三个级别的选中位置
                String tx = item1.get(options1).getPickerViewText()
                        + item2.get(options1).get(option2).getPickerViewText()
                        + item3.get(options1).get(option2).get(options3).getPickerViewText();
                tv_BusinessAddress.setText(tx);
            }
        });
        // setOnClickListener makes the row clickable again, so the setClickable(false) below has
        // to come after it to keep taps off until the data is in.
        rl_BusinessAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
        // 当数据加载完成前点击按钮无效
        rl_BusinessAddress.setClickable(false);
    }
    private void initPopupView(View view) {
        ll_single = (LinearLayout)view.findViewById(R.id.ll_type_single);
        ll_company = (LinearLayout) view.findViewById(R.id.ll_type_company);
        ll_single.setOnClickListener(this);
        ll_company.setOnClickListener(this);
    }
    public OptionsPickerView pvOptions ;
    private ArrayList<RegionInfo> item1;
    private ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>( );
    private ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<>( );
    /**
     * Created on the thread that constructs the activity, so handleMessage runs there and can
     * touch views. It ignores msg.what, so any message rebuilds the picker from the three lists.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLog.i("tag","结束时间:"+System.currentTimeMillis());
            pvOptions.setPicker(item1,item2,item3,true);
            pvOptions.setCyclic(false,false,false);
            // Preselects the first entry of each level before the address row is enabled.
            pvOptions.setSelectOptions(0,0,0);
            rl_BusinessAddress.setClickable(true);
        }
    };
}
