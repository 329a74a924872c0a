/*
 * Uncaught-exception handler that closes every activity and schedules a relaunch of SplashActivity
 * shortly after the process is killed. getInstance returns one lazily created instance. init must
 * store a Context before any crash, because the restart thread uses it for the Intent, the
 * PendingIntent and the AlarmManager.
 */
package chen.anew.com.zhujiang.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.splashlogin.SplashActivity;

/**
 * 
 * 捕捉应用程序的崩溃异常，从而进行相应处理
 * 
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private Context context;
	/**
	 * Created once, inside the synchronized getInstance.
	 */
	private static CrashHandler INSTANCE;

	private CrashHandler() {
	}

	public synchronized static CrashHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CrashHandler();
		}
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * 发生未捕获异常时，关闭所有页面并在0.8秒后重启应用
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		
		//退出应用
		MyApp.getApplication().finishAllActivity();
		
		//重启应用
		new Thread(){
			public void run() {
				Intent intent = new Intent(context, SplashActivity.class);
				PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
				AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// The system holds the alarm, so it still fires about 800 ms later after this
				// process dies. FLAG_ONE_SHOT lets the PendingIntent be used once.
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 800, restartIntent); // 0.8秒钟后重启应用
				// Ends the process directly; control never returns to any previous handler.
				android.os.Process.killProcess(android.os.Process.myPid());
			};
		}.start();
	}

}
