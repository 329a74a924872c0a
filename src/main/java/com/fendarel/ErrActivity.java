/*
 * Shows an error screen with a back title bar; when the launching Intent carries a non-empty
 * RouterConstants.EXTRA_MSG string, that text replaces the layout's default message.
 */
package com.fendarel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ui.baseview.BaseViewActivity;

public class ErrActivity extends BaseViewActivity {
    protected TextView tvMsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.router_activity_err);
        showTitleBack();
        setTitleText("提示");
        initView();


        String extra_msg = getIntent().getStringExtra(RouterConstants.EXTRA_MSG);
        if (!TextUtils.isEmpty(extra_msg)) {
            tvMsg.setText(extra_msg);
        }

    }
    private void initView() {
        // Must run before the extra is read, since tvMsg is null until then.
        tvMsg= findViewById(R.id.tvMsg);
    }
}
