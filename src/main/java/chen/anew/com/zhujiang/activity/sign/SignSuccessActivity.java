/*
 * Shows the result after a sign-in: the running day count and today's rank, fetched once when the
 * views are set up. The single request writes signDays and signRank, and both callbacks copy those
 * fields into the two labels. A failure therefore shows the defaults, "0" days and rank "-".
 */
package chen.anew.com.zhujiang.activity.sign;

import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetSignReq;
import chen.anew.com.zhujiang.bean.GetSignResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.fastjson.JSONObject;

public class SignSuccessActivity extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tvRankNum)
	TextView tvRankNum;
	@BindView(R.id.tvTotalDays)
	TextView tvTotalDays;

	/**
	 * These defaults are shown if the request fails. A success with no sign-in record replaces
	 * both with "0".
	 */
	private String signDays = "0";
	private String signRank = "-";

	@Override
	protected void initViews() {
		tvTitle.setText("签到");
		getSgins();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_sign_success;
	}

	/**
	 * Requests sign-in data for the current customer; either callback dismisses the progress
	 * dialog shown here.
	 */
	public void getSgins() {
		showProgressDialog();
		GetSignReq req = new GetSignReq();
		req.setChannel("2");
		req.setCustomerId(Common.customer_id);
		NetRequest.getInstance().addRequest(RequestURL.GetSignIn, req, new ResultListener() {
			@Override
			public void onSuccess(int code, String message, Object result) {
				dismissProgressDialog();

				GetSignResp resp = JSONObject.parseObject(String.valueOf(result), GetSignResp.class);
				if (resp.getEbizSignin() == null) {
					signDays = "0";
					signRank = "0";
				} else {
					// Values are used as returned. Unlike SignActivity, this screen applies no
					// fallback to "0" for an empty running-days string.
					signDays = resp.getEbizSignin().getRunningDays();
					signRank = resp.getEbizSignin().getRankToday();
				}
				tvTotalDays.setText(signDays);
				tvRankNum.setText(signRank);

			}

			@Override
			public void onFailed(int code, String message, Object result) {
				dismissProgressDialog();
				MyTips.makeText(SignSuccessActivity.this, message, Toast.LENGTH_SHORT);
				MyTips.show();

				tvTotalDays.setText(signDays);
				tvRankNum.setText(signRank);
			}
		});
	}
}
