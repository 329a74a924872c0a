/*
 * Keeps the auth token in memory and mirrors it in the "token" preference. getToken reloads from
 * preferences only while the in-memory copy is null.
 */
package chen.anew.com.zhujiang.common;

import android.text.TextUtils;

import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

public class TokenMgr {
	private static String token;
	
	public static synchronized void updateToken(String token){
		TokenMgr.token = token;
		SharedPreferencesUtils.setParam(MyApp.getApplication(), "token", token);
	}
	
	public static String getToken(){
		if(token == null){
			String temp = (String) SharedPreferencesUtils.getParam(MyApp.getApplication(), "token", "");
			// An empty stored value leaves token null, so callers get null rather than "".
			if(!TextUtils.isEmpty(temp)) {
				token = temp;
			}
		}
		return token;
	}
}
