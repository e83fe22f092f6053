/*
 * Inflates activity_multicode_detail and binds its views. Nothing here fills them with data, and
 * going back is the only working action.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.BaseActivity;

public class BusinessMuticodeDetailActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;
    @InjectView(R.id.tv_store_name)
    TextView tv_StoreName;
    @InjectView(R.id.et_store_code)
    EditText etStoreCode;
    @InjectView(R.id.tv_store_state)
    TextView tv_StoreState;
    @InjectView(R.id.ll_code_delete)
    LinearLayout ll_CodeDelete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multicode_detail);
        ButterKnife.inject(this);
    }

    /**
     * Three ids are bound to this handler, but only the back layout acts, by finishing the
     * activity. Taps on ll_right and ll_code_delete match no case and do nothing.
     */
    @OnClick({R.id.ll_back, R.id.ll_right, R.id.ll_code_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
