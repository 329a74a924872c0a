/*
 * Shows the user's sign-in screen: running sign-in days, point balance, a calendar marking the
 * days already signed, and a tap target that signs in for today. updateDate sends three
 * independent requests through the shared NetRequest instance, and each callback writes straight
 * into its own bound views. A successful sign-in reruns updateDate, so all three refresh.
 * getSignInfo fills signDays and isSignToday, and signClick later reads isSignToday so that a tap
 * on an already signed day only shows a tip. Paging the calendar to another month requests that
 * month's records.
 */
package chen.anew.com.zhujiang.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetMyPointsReq;
import chen.anew.com.zhujiang.bean.GetMyPointsResp;
import chen.anew.com.zhujiang.bean.GetSignRecordsReq;
import chen.anew.com.zhujiang.bean.GetSignResp;
import chen.anew.com.zhujiang.bean.SignReq;
import chen.anew.com.zhujiang.bean.SignResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.DataUtils;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered with ARouter under this path, so other screens can open it by path rather than by
 * class.
 */
@Route(path = "/mine/sign")
public class SignActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.linearLayout2)
	View myPoints;
	@BindView(R.id.tvSignDays)
	TextView tvSignDays;
	@BindView(R.id.tvMyPoints)
	TextView tvMyPoints;
	@BindView(R.id.tvTips)
	TextView tvTips;
	@BindView(R.id.tvSign)
	TextView tvSign;
	@BindView(R.id.calendarView)
	MaterialCalendarView widget;

	/**
	 * Running day count as text for tvSignDays. It stays "0" until getSignInfo succeeds, and the
	 * failure callback shows whatever value it holds at that moment.
	 */
	private String signDays = "0";
	/**
	 * Set only by getSignInfo's success callback, and true when the server's last sign date falls
	 * on today. Until that reply arrives it is false, so an early tap on the sign layout goes
	 * straight to sign().
	 */
	private boolean isSignToday = false;
	/**
	 * The date string last sent to getSignRecords: today's date at first, then the date of
	 * whichever month the calendar pages to.
	 */
	private String currentMonth;

	@Override
	protected void initViews() {
		tvTitle.setText("签到");
		tvTitle.setVisibility(View.VISIBLE);
		// Seeds the points label from the cached Common.totalPoint so it is not blank before
		// getMyPoints replies and overwrites it.
		tvMyPoints.setText(Common.totalPoint);

		// Formats the month's CalendarDay date as yyyy-MM-dd, the same format updateDate uses, so
		// the records request receives one date format from both paths.
		widget.setOnMonthChangedListener(new OnMonthChangedListener() {
			@Override
			public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
				currentMonth = DataUtils.getFormatDate(date.getDate(), "yyyy-MM-dd");
				getSignRecords(currentMonth);
			}
		});
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_sign;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads all screen data once per creation; sign() calls the same method again after a
		// successful sign-in.
		updateDate();
	}

	/**
	 * The three requests go out back to back without waiting for each other. Their replies can
	 * arrive in any order because each one writes only its own views. Today's date is the first
	 * records query.
	 */
	private void updateDate() {
		getSignInfo();
		getMyPoints();
		currentMonth = DataUtils.getFormatDate("yyyy-MM-dd");
		getSignRecords(currentMonth);
	}

	/**
	 * The parameter is a yyyy-MM-dd date and is sent as the sign date.
	 */
	private void getSignRecords(String signDate) {
		GetSignRecordsReq req = new GetSignRecordsReq();
		req.setCustomerId(Common.customer_id);
		req.setChannel("3");
		req.setSignDate(signDate);
		// A reply without the list key, or a failed request, leaves the calendar unchanged;
		// onFailed does nothing, not even a message.
		NetRequest.getInstance().addRequest(RequestURL.GetSignInRecord, req
				, new ResultListener() {
			@Override
			public void onSuccess(int code, String message, Object result) {
				JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
				if (jsonObject.containsKey("ebizSigninDetailList")) {
					List<SignResp> list = JSONObject.parseArray(jsonObject.getString("ebizSigninDetailList"), SignResp.class);
					List<Long> signDays = new ArrayList<>();
					for (SignResp bean : list) {
						// Each sign date becomes a Long that updateCads passes to new Date, so it
						// is read as epoch milliseconds. For example, 86400000 is 2 January 1970
						// in UTC, shown in the device's zone.
						signDays.add(Long.valueOf(bean.getSignDate()));
					}
					updateCads(signDays);
				}
			}

			@Override
			public void onFailed(int code, String message, Object result) {

			}
		});
	}

	/**
	 * Fetches the sign-in summary for today's date, fills signDays and isSignToday, and switches
	 * the sign button to its signed look when today is already done.
	 */
	private void getSignInfo() {
		// Both callbacks below close this dialog.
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
				// A null sign-in record means no history. An empty running-days string is also
				// shown as 0, so the label is never blank after a reply.
				if (resp.getEbizSignin() == null) {
					signDays = "0";
				} else {
					signDays = resp.getEbizSignin().getRunningDays();
				}
				if (TextUtils.isEmpty(signDays)) {
					signDays = "0";
				}
				tvSignDays.setText(signDays);
				// The checks run in order. A missing record, or a sign date of 0 or less, yields
				// false before DataUtils.isToday is reached, so new Date is never built from a
				// missing or zero time.
				isSignToday = resp.getEbizSignin() != null && resp.getEbizSignin().getSignDate() > 0 && DataUtils.isToday(new Date(resp.getEbizSignin().getSignDate()));
				// Only the signed case changes the button. There is no branch that writes the
				// unsigned text, so that case keeps the layout's own text.
				if (isSignToday) {
					tvSign.setText("已签到");
					tvSign.setTextColor(Color.parseColor("#678D11"));
					tvTips.setText("明天再来哦");
				}
			}

			@Override
			public void onFailed(int code, String message, Object result) {
				dismissProgressDialog();
				MyTips.makeText(SignActivity.this, message, Toast.LENGTH_SHORT);
				MyTips.show();
				// On failure the label keeps the previous signDays, which is "0" on a first load.
				tvSignDays.setText(signDays);
			}
		});
	}

	/**
	 * Loads the point balance for the current customer, sending an empty customer name, and
	 * replaces the cached value seeded in initViews.
	 */
	private void getMyPoints() {
		showProgressDialog();
		GetMyPointsReq req = new GetMyPointsReq();
		req.setCustomerId(Common.customer_id);
		req.setCustomerName("");
		NetRequest.getInstance().addRequest(RequestURL.GetMyPoints, req
				, new ResultListener() {
			@Override
			public void onSuccess(int code, String message, Object result) {
				GetMyPointsResp resp =
						JSONObject.parseObject(String.valueOf(result), GetMyPointsResp.class);
				tvMyPoints.setText(resp.getGoldCoin());
			}

			@Override
			public void onFailed(int code, String message, Object result) {
				dismissProgressDialog();
				ToastUtil.showShort(SignActivity.this, message);
			}
		});
	}

	/**
	 * Converts millisecond timestamps to CalendarDay values and adds one EventDecorator holding
	 * them all. Each call adds a new decorator rather than replacing the last, so marks from
	 * months visited earlier stay in place as the user pages.
	 */
	private void updateCads(List<Long> signDays) {
		ArrayList<CalendarDay> dates = new ArrayList<>();
		for (Long dayLong : signDays) {
			CalendarDay day = CalendarDay.from(new Date(dayLong));
			dates.add(day);
		}
		widget.addDecorator(new EventDecorator(this, dates));
	}

	/**
	 * Tapping the points panel opens the /mine/points route via ARouter.
	 */
	@OnClick(R.id.linearLayout2)
	public void click() {
		ARouter.getInstance().build("/mine/points").navigation();
	}

	/**
	 * Sends the sign-in for the current customer. On success it refreshes everything through
	 * updateDate, whose getSignInfo call resets isSignToday. On failure it still broadcasts and
	 * re-reads the sign info, then shows the server's message.
	 */
	private void sign() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String date = format.format(new Date());
		showProgressDialog();
		SignReq req = new SignReq();
		req.setCustomerId(Common.customer_id);
		req.setChannel("4");
		NetRequest.getInstance().addRequest(RequestURL.DoSignIn, req
				, new ResultListener() {
			@Override
			public void onSuccess(int code, String message, Object result) {
				// LocalBroadcastManager delivers only inside this app, to receivers registered for
				// the updateNum action.
				LocalBroadcastManager.getInstance(SignActivity.this).sendBroadcast(new Intent("updateNum"));
				updateDate();
			}

			@Override
			public void onFailed(int code, String message, Object result) {
				dismissProgressDialog();
				LocalBroadcastManager.getInstance(SignActivity.this).sendBroadcast(new Intent("updateNum"));
				getSignInfo();
				MyTips.makeText(SignActivity.this, message, Toast.LENGTH_SHORT);
				MyTips.show();
			}
		});
	}

	/**
	 * Guards against repeat sign-ins, but it relies on isSignToday, so it only blocks after
	 * getSignInfo has succeeded at least once.
	 */
	@OnClick(R.id.signLayout)
	public void signClick() {
		if (isSignToday) {
			MyTips.makeText(SignActivity.this, "今天已经签到过了", Toast.LENGTH_SHORT);
			MyTips.show();
		} else {
			sign();
		}
	}

	/**
	 * Opens the points-rules web page through Router, with a fixed address and page title.
	 */
	@OnClick(R.id.tvRules)
	public void toRule() {
		RouterReqBuilder routerReqBuilder = new RouterReqBuilder();
		routerReqBuilder.path("https://service.example/mobile/decorators/rule.jsp");
		routerReqBuilder.title("积分规则");
		Router.getInstance().to(SignActivity.this, routerReqBuilder.build());
	}
}
