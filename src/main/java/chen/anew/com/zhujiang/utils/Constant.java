/*
 * Shared string keys for the gesture-password options and the stored gesture password.
 */
package chen.anew.com.zhujiang.utils;

public class Constant {

	public static final String USE_GESTUREPSW = "UseGesturepsw";
	public static final String USE_GESTUREPSW_LOGOUT = "USE_GESTUREPSW_LOGOUT";

	public static final String GESTURE_PASSWORD = "GesturePassword";
}
