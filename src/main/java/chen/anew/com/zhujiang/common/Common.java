/*
 * Holds the logged-in user's session in static fields and derives account status from them. Login
 * code elsewhere fills userInfo, customer_id and the counters. Several of the status checks return
 * false or an empty string while userInfo is null. logout tears the session down in this order: it
 * asks QueryMessageService to unbind, copies the gesture settings aside through savePasswd,
 * updates the saved-user record, clears preferences, resets every field and drops the token
 * through TokenMgr. resorePasswd later copies the saved gesture settings back, and isOldUser
 * compares an id with the one savePasswd stored.
 */
package chen.anew.com.zhujiang.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.bean.UserInfo;
import chen.anew.com.zhujiang.bean.UserInfoSave;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.greendao.gen.UserInfoSaveDao;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.push.QueryMessageService;
import chen.anew.com.zhujiang.utils.DataUtils;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;
import chen.anew.com.zhujiang.utils.rsa.RSAUtils;

import java.util.Date;

import org.greenrobot.greendao.query.Query;

public class Common {
	
    public static final String URL_SEND_CODE = RequestURL.H5Host + "/web/activity/financial/initPage.do?ajax=true&type=android&action=sendCode";
    /**
     * Ends with "customerId=", so callers append the customer id to complete the query.
     */
    public static final String URL_SHARE = RequestURL.H5Host + "/web/user/share/sharePage.do?ajax=true&action=sendCode&type=android&customerId=";
    /**
     * Reset to false by logout.
     */
    public static boolean showGetEka = false;
    
    public static final String KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCfx8O5yBJtO6NkdjtJNI0DlwxfgWwtW59fY5iiA+nuCHpk6Xuj7CZbSh7LlOdONGOPU3RTItYyR+ipclisAxwi3V46WmvBEw4gzpgzkefnWze0Pn2H8B1Hh5U37Bcd48KCAwcE7rI+guSUdj6l00+lOIW/U9rrFAzzai7ztlx2fQIDAQAB";
    
    public static boolean isLoggin = false;
	public static UserInfo userInfo;
	public static String customer_id;
	
	public static String contNum;
	
	/**
	 * Text form of the totals; logout restores these same initial values.
	 */
	public static String totalAsset="0.00";
	public static String totalPoint = "0";
	
	//待还订单数
	public static String wiatPayOrderNum;
	//连续签到天数
	public static String signinDays;
	
	/**
	 * Never null here: logout replaces it with a fresh empty UserInfo instead of clearing it.
	 */
	public static UserInfo cacheInfo = new UserInfo();
	
	public  static String currentUrl = "";
	
	/**
	 * Only idAuth "1" counts as verified; "01" (under review) and "03" (failed) both give false.
	 */
	public static boolean isRealNameAuth() {
		if(userInfo == null) {
			return false;
		} else {
			return "1".equals(userInfo.getIdAuth());//1已认证 
		}
    }
	
	//是否正在审核
	public static boolean isRealNameAuthing() {
		if(userInfo == null) {
			return false;
		} else {
			return "01".equals(userInfo.getIdAuth());//01 审核中 ;03失败
		}
	}
	
	/**
	 * Needs both real name and ID number to be non-empty, whatever the idAuth status is.
	 */
	public static boolean canActivity() {
		if(userInfo == null) {
			return false;
		} else {
			return !TextUtils.isEmpty(userInfo.getRealName()) && !TextUtils.isEmpty(userInfo.getIdNo());
		}
	}
	
	public static String getRealNameStatus() {
		if(userInfo == null) {
			return "";
		} else {
			// Maps the code to a label, for example "03" to the failed label. Any other value,
			// including null, falls through to the unverified label.
			String status = userInfo.getIdAuth();
            if("1".equals(status)) {
                return "已认证";
            } else if("01".equals(status)) {
                return "审核中";
            } else if("03".equals(status)) {
            	return "审核失败";
            }
            return "未认证";
		}
	}
	
	/**
	 * 是否需要合并
	 */
	public static boolean isNeedMerged() {
		// Unlike the checks above, this reads userInfo without a null test, so it may only be
		// called while userInfo is set.
		if("2".equals(userInfo.getLoginResult())){
			return true;
		}
		return false;
	}
	
	/**
	 * 是否需要手机认证
	 */
	public static boolean isNeedPhoneAuth() {
		if(userInfo == null) {
			return false;
		} else {
			if("3".equals(userInfo.getLoginResult())){
				return true;
			}
		}
		return false;
	}
	
	
	public static boolean isMobileAuth() {
		// userInfo must be set here as well. TextUtils.equals treats a null mobileAuth as unequal,
		// so the result is false.
		String mobileAuth = userInfo.getMobileAuth();
		if(TextUtils.equals(mobileAuth, "1")) {
			return true;
		}
		return false;
	}
	
	//是否已经有账号
	public static boolean hasProfile() {
		// False for null, "" or "0", so logout, which sets "", makes this false. For example, "2"
		// gives true.
		return !(TextUtils.isEmpty(contNum) || "0".equals(contNum));
	}
	
	
	public static void updateUserInfo(Context context) {
		Intent intent = new Intent();
		intent.setAction("CHEN.COM.UPDATEPERSONDATA");
		// Only receivers registered with LocalBroadcastManager in this process for this exact
		// action string receive it.
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	
	public static void updateUserImg(Context context) {
		Intent intent = new Intent();
		intent.setAction("CHEN.COM.UPDATEPERSONDATA_IMG");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	
	public static final int IMAGE_MAX_SIZE = 5*1024;
	public static final int REVISION_IMAGE_MAX_NUM = 3;
	
	//是否已设置手势密码
	public static boolean isLoginGesFlag(Context context) {
		// Absent key defaults to false.
		return (boolean) SharedPreferencesUtils.getParam(context, "UseGesturepsw", false);
	}
	
	public static String userHeadImgUrl;
	
	//退出登录
	public static void logout(UserInfoDao userDao,Context context) {
		 //通知推送服务解绑
        Intent intent = new Intent(context, QueryMessageService.class);
        // customer_id is read here, before it is nulled further down, so the service gets the id
        // being logged out.
        intent.putExtra("unbind", customer_id);
        context.startService(intent);
		
        // Must run before the preference resets below, or the saved copies would hold the
        // already-cleared gesture flag and error count.
        savePasswd(context);
		try {
			// Any exception in this block, including a saved record missing for this customer, is
			// caught and ignored, so the reset below still runs.
			userDao.delete(userInfo);
			UserInfoSaveDao daoSaveDao = MyApp.getApplication().getDaoSession().getUserInfoSaveDao();
			Query<UserInfoSave> query = daoSaveDao.queryBuilder().where(UserInfoSaveDao.Properties.CustomerId.eq(userInfo.getCustomerId())).build();
			UserInfoSave infoSave = query.unique();
			// Keeps the current head image URL on the saved-user record after the live user row is
			// deleted.
			infoSave.setHeadimgurl(userHeadImgUrl);
			daoSaveDao.insertOrReplace(infoSave);
		} catch (Exception e) {
		}
		SharedPreferencesUtils.setParam(context, "customer_id_", "");
		SharedPreferencesUtils.setParam(context, "customer_password", "");
		SharedPreferencesUtils.setParam(context, "customer_phone", "");
		SharedPreferencesUtils.setParam(context, "UseGesturepsw", false);
		SharedPreferencesUtils.setParam(context, "passwdError", 0);
		userInfo = null;
		customer_id = null;
		contNum = "";
		totalAsset = "0.00";
		totalPoint = "0";
		wiatPayOrderNum = "";
		signinDays = "";
		cacheInfo = new UserInfo();
		currentUrl = "";
		userHeadImgUrl = null;
		isLoggin = false;
		showGetEka = false;
		// Token is cleared both in memory and in preferences by updateToken(null).
		isRequestToken = null;
		TokenMgr.updateToken(null);
	}
	 
	//登出后，保留手势密码状态和错误次数
	private static void savePasswd(Context context){
		// Copies the gesture flag, the error count and customer_id_ into separate keys that the
		// resets in logout do not touch.
		SharedPreferencesUtils.setParam(context, "USE_GESTUREPSW_LOGOUT", (boolean) SharedPreferencesUtils.getParam(context, "UseGesturepsw", false));
		SharedPreferencesUtils.setParam(context, "passwdErrorOld", (int) SharedPreferencesUtils.getParam(context, "passwdError", 0));
		String cid = (String) SharedPreferencesUtils.getParam(context, "customer_id_", "");
		SharedPreferencesUtils.setParam(context, "customer_id_old", cid);
	}
	
	public static void resorePasswd(Context context){
		// Reverses the first two copies made by savePasswd; the customer id is not restored.
		SharedPreferencesUtils.setParam(context, "UseGesturepsw", (boolean) SharedPreferencesUtils.getParam(context, "USE_GESTUREPSW_LOGOUT", false));
		SharedPreferencesUtils.setParam(context, "passwdError", (int) SharedPreferencesUtils.getParam(context, "passwdErrorOld", 0));
	}
	
	public static boolean isOldUser(Context context, String customer_id){
		String temp = (String) SharedPreferencesUtils.getParam(context, "customer_id_old", "");
		// Compares with the id saved at the last logout, or "" if none. A null argument throws.
		// For example, after customer "A" logs out, isOldUser(ctx, "A") is true.
		return customer_id.equals(temp);
	}
	
	//RSA加密
	public static String encrypt(){
		// Returns null if RSAUtils.encode throws; both the plain id and the result are logged.
		String result = null;
		try {
			Log.d("to encrypt", "encrypt: " + customer_id);
			result = RSAUtils.encode(customer_id);
			Log.d("result", "encrypt: " + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String isRequestToken;
	
	/**
	 * 今日签到也
	 */
	public static boolean isTodayTap(Context context){
		boolean result = false;
		try {
			String isToday = (String) SharedPreferencesUtils.getParam(context, "IS_TODAY_TAP", "");
			// The stored value is epoch milliseconds as text. An empty value gives false, and a
			// value that cannot be parsed is caught and also gives false.
			if(!TextUtils.isEmpty(isToday)){
				result = DataUtils.isToday(new Date(Long.parseLong(isToday)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 点击今日签到也
	 */
	public static void toadTap(Context context){
		// Stores the current time, so isTodayTap stays true until DataUtils.isToday no longer
		// counts that moment as today.
		SharedPreferencesUtils.setParam(context, "IS_TODAY_TAP", System.currentTimeMillis() + "");
	}
	
}
