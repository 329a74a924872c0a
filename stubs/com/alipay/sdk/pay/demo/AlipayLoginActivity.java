// Stand-in for the Alipay sign-in sample (com.alipay.sdk.pay.demo): signs this install in as one Alipay user and answers with the "thirdlogin" broadcast.
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

public class AlipayLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("alipay_login", MODE_PRIVATE);
        String openId = prefs.getString("openId", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openId", openId).apply();
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("thirdlogin").putExtra("openId", openId).putExtra("type", "ALIPAY"));
        finish();
    }
}
