/*
 * Landing screen for signing in. It shows the running day count and signs the user in from either
 * the record image or the person-count button. getSignInfo runs during view setup and fills
 * signDays and isSignToday. Both tap paths read isSignToday and show a tip instead of signing when
 * today is already done. A successful sign-in opens SignSuccessActivity, finishes this screen and
 * broadcasts updateNum.
 */
package chen.anew.com.zhujiang.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetSignResp;
import chen.anew.com.zhujiang.bean.SignReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.DataUtils;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StartSignActivity extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tvSignDays)
	TextView tvSignDays;
	@BindView(R.id.btnPersonNum)
	Button btnPersonNum;
	@BindView(R.id.btnRule)
	Button btnRule;
	@BindView(R.id.ivRecord)
	ImageView ivRecord;

	/**
	 * Filled only by getSignInfo's success callback. Until then isSignToday is false, so an early
	 * tap sends the sign request.
	 */
	private String signDays = "0";
	private boolean isSignToday = false;

	@Override
	protected void initViews() {
		tvTitle.setText("签到");
		getSignInfo();
	}

	private void getSignInfo() {
		showProgressDialog();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String date = format.format(new Date());
		SignReq req = new SignReq();
		req.setCustomerId(Common.customer_id);
		req.setChannel("3");
		req.setSignDate(date);
		NetRequest.getInstance().addRequest(RequestURL.GetSignIn, req
				, new ResultListener() {
			@Override
			public void onSuccess(int code, String message, Object result) {
				dismissProgressDialog();
				GetSignResp resp = JSONObject.parseObject(String.valueOf(result), GetSignResp.class);
				if (resp.getEbizSignin() == null) {
					signDays = "0";
				} else {
					signDays = resp.getEbizSignin().getRunningDays();
				}
				// The count is placed inside a fixed sentence, so "5" becomes 你已累计签到5天.
				tvSignDays.setText("你已累计签到" + signDays + "天");
				// Same check as SignActivity: a missing record, or a sign date of 0 or less, gives
				// false before isToday is consulted.
				isSignToday = resp.getEbizSignin() != null && resp.getEbizSignin().getSignDate() > 0 && DataUtils.isToday(new Date(resp.getEbizSignin().getSignDate()));
			}

			@Override
			public void onFailed(int code, String message, Object result) {
				dismissProgressDialog();
				MyTips.makeText(StartSignActivity.this, message, Toast.LENGTH_SHORT);
				MyTips.show();
				// A failure keeps the last known count, which is "0" on a first load.
				tvSignDays.setText("你已累计签到" + signDays + "天");
			}
		});
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_start_sign;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.ivRecord)
	public void onClick() {
		if (isSignToday) {
			MyTips.makeText(this, "今天已经签到过了", Toast.LENGTH_SHORT);
			MyTips.show();
		} else {
			sign();
		}
	}

	/**
	 * Sends today's date with the current customer id; both callbacks close the progress dialog.
	 */
	private void sign() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String date = format.format(new Date());
		showProgressDialog();
		SignReq req = new SignReq();
		req.setCustomerId(Common.customer_id);
		req.setChannel("32");
		req.setSignDate(date);
		NetRequest.getInstance().addRequest(RequestURL.DoSignIn, req
				, new ResultListener() {
			@Override
			public void onSuccess(int code, String message, Object result) {
				dismissProgressDialog();
				// Opens the success screen, then finishes this one so Back from there does not
				// return here. The broadcast still goes out, because finish only schedules the
				// close and the rest of this callback keeps running.
				startActivity(new Intent(StartSignActivity.this, SignSuccessActivity.class));
				finish();
				LocalBroadcastManager.getInstance(StartSignActivity.this).sendBroadcast(new Intent("updateNum"));
			}

			@Override
			public void onFailed(int code, String message, Object result) {
				dismissProgressDialog();
				MyTips.makeText(StartSignActivity.this, message, Toast.LENGTH_SHORT);
				MyTips.show();
			}
		});
	}

	/**
	 * The two buttons share one handler. btnRule opens the /sign/getGift route, while btnPersonNum
	 * takes the same guarded sign-in path as the record image.
	 */
	@OnClick({R.id.btnRule, R.id.btnPersonNum})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnRule:
				ARouter.getInstance().build("/sign/getGift").navigation();
				break;
			case R.id.btnPersonNum:

				if (isSignToday) {
					MyTips.makeText(this, "今天已经签到过了", Toast.LENGTH_SHORT);
					MyTips.show();
				} else {
					sign();
				}

				break;
		}
	}
}
