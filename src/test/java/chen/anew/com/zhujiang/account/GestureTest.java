/*
 * Tests the gesture lock end to end by dispatching touch events on the real lock view. Each test
 * logs in first, and most turn the lock on with PATTERN through the settings screen; turnOn draws
 * the same cells twice because a new pattern needs a matching second drawing. Screens opened for a
 * result are driven in a fixed order: forResult() stores the pending request in the request field
 * and starts that screen, and giveResult() later hands the finished screen's result back using
 * that stored request, so no other forResult() may come in between. restartAndOpenDrawerRow()
 * imitates a fresh process by clearing the static login fields before starting from the splash
 * screen.
 */
package chen.anew.com.zhujiang.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.star.lockpattern.widget.LockPatternView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.GesturePatternActivity;
import chen.anew.com.zhujiang.activity.mine.set.GestureForgetPswActivity;
import chen.anew.com.zhujiang.activity.mine.set.GestureSettingActivity;
import chen.anew.com.zhujiang.activity.mine.set.SetActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.activity.splashlogin.SplashActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.utils.ACache;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A6: the gesture lock: turned on in the settings, login by pattern, change, off, reset with the login password. */
public class GestureTest extends AppTest {
    /**
     * Cells are numbered row * 3 + column: PATTERN runs along the top row and down the right
     * column, while OTHER is a different four-cell shape used as the wrong or the replacement
     * pattern.
     */
    private static final int[] PATTERN = {0, 1, 2, 5, 8}, OTHER = {6, 7, 8, 5};
    /**
     * Set by forResult() and read by giveResult(); it holds only the latest request.
     */
    private ShadowActivity.IntentForResult request;

    @Test
    public void turnsTheLockOnThenLogsInWithThePattern() {
        login();
        GestureSettingActivity setting = turnOn(PATTERN);
        assertEquals(true, SharedPreferencesUtils.getParam(app, "UseGesturepsw", false));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rlPswSetting).getVisibility());

        GesturePatternActivity lock = restartAndOpenDrawerRow();
        assertEquals("138****0001", text(lock, R.id.tvGesLoginName));
        // A wrong pattern uses up one of five tries, as the count in the message shows.
        draw(lock, OTHER);
        assertEquals("密码错误，还可以再输入4次", text(lock, R.id.messageTv));
        draw(lock, PATTERN);
        assertTrue(lock.isFinishing());
        assertEquals("C0001", Common.customer_id);
        // Once the lock screen has logged the user in, it starts the main screen with loginSuccess
        // set.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("loginSuccess", false));
    }

    @Test
    public void changesThePatternThenTurnsTheLockOff() {
        login();
        GestureSettingActivity setting = turnOn(PATTERN);
        click(setting, R.id.rlPswSetting);
        GesturePatternActivity verify = forResult(setting);
        // The current pattern must be drawn before it can be changed; a wrong drawing leaves the
        // screen open with an error.
        draw(verify, OTHER);
        assertEquals("密码错误", text(verify, R.id.messageTv));
        draw(verify, PATTERN);
        // Passing the verify result back makes the settings screen open a second pattern screen
        // for the new pattern, which the next forResult() picks up.
        giveResult(setting, verify);
        GesturePatternActivity change = forResult(setting);
        // Drawing OTHER twice sets it as the new pattern and closes the screen.
        draw(change, OTHER);
        draw(change, OTHER);
        assertTrue(change.isFinishing());

        tap(setting.findViewById(R.id.btnSwitch));
        GesturePatternActivity close = forResult(setting);
        // Turning the lock off asks for the current pattern, which is now OTHER, so the old
        // PATTERN is refused and the screen stays open.
        draw(close, PATTERN);
        assertFalse(close.isFinishing());
        draw(close, OTHER);
        giveResult(setting, close);
        assertEquals(false, SharedPreferencesUtils.getParam(app, "UseGesturepsw", false));
        assertEquals(View.GONE, setting.findViewById(R.id.rlPswSetting).getVisibility());
        // Turning the lock off also removes the stored pattern from the cache.
        assertNull(ACache.get(app).getAsBinary("GesturePassword"));
    }

    @Test
    public void newPatternNeedsFourCellsAndTheSameSecondDrawing() {
        login();
        GestureSettingActivity setting = openSetting();
        tap(setting.findViewById(R.id.btnSwitch));
        GesturePatternActivity create = forResult(setting);
        // Backing out of pattern creation still returns a result, and the lock stays off.
        create.onBackPressed();
        giveResult(setting, create);
        assertEquals(false, SharedPreferencesUtils.getParam(app, "UseGesturepsw", false));
        tap(setting.findViewById(R.id.btnSwitch));
        create = forResult(setting);
        // Three cells are below the four-cell minimum.
        draw(create, 0, 1, 2);
        assertEquals(app.getString(R.string.create_gesture_less_error), text(create, R.id.messageTv));
        draw(create, PATTERN);
        // A second drawing that differs from the first is refused, but the first drawing is kept,
        // so drawing PATTERN once more confirms it and closes the screen.
        draw(create, OTHER);
        assertEquals(app.getString(R.string.create_gesture_confirm_error), text(create, R.id.messageTv));
        assertFalse(create.isFinishing());
        draw(create, PATTERN);
        giveResult(setting, create);
        assertEquals(true, SharedPreferencesUtils.getParam(app, "UseGesturepsw", false));
    }

    @Test
    public void fiveWrongPatternsSendTheUserToTheLoginScreen() {
        login();
        turnOn(PATTERN);
        GesturePatternActivity lock = restartAndOpenDrawerRow();
        // Five wrong drawings use up every try; the lock screen closes and the login screen opens
        // with no user restored.
        for (int i = 0; i < 5; i++) draw(lock, OTHER);
        assertEquals("手势密码错误次数过多，请使用其他方式登录", toast());
        assertTrue(lock.isFinishing());
        follow(LoginActivity.class);
        assertNull(Common.userInfo);
    }

    @Test
    public void resetsThePatternWithTheLoginPassword() {
        login();
        turnOn(PATTERN);
        GesturePatternActivity lock = restartAndOpenDrawerRow();
        click(lock, R.id.tvForgetPsw);
        GestureForgetPswActivity reset = follow(GestureForgetPswActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("138****0001", ((android.widget.TextView) dialog.findViewById(R.id.tvShowTelphone)).getText().toString());
        // The reset screen opens with a password dialog first; a wrong login password shows an
        // error toast, and the same dialog takes the next try.
        type(dialog.findViewById(R.id.etSavePsd), "wrong1");
        click(dialog.findViewById(R.id.btnDialogOk));
        assertEquals("密码有误", toast());
        type(dialog.findViewById(R.id.etSavePsd), PASSWORD);
        click(dialog.findViewById(R.id.btnDialogOk));
        assertFalse(dialog.isShowing());
        // The new pattern is drawn and confirmed with btnNext, then drawn again and confirmed; 6,
        // 7, 8, 4 differs from OTHER only in its last cell and is refused.
        draw(reset, OTHER);
        click(reset, R.id.btnNext);
        draw(reset, 6, 7, 8, 4);
        assertEquals(app.getString(R.string.create_gesture_confirm_error), text(reset, R.id.messageTv));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.messageTv).getVisibility());
        // After the mismatch btnNext does not finish the screen, and a correct second drawing of
        // OTHER is still accepted.
        click(reset, R.id.btnNext);
        assertFalse(reset.isFinishing());
        draw(reset, OTHER);
        click(reset, R.id.btnNext);
        assertEquals("设置成功", toast());
        assertTrue(reset.isFinishing());

        // The lock screen left open underneath now checks the new pattern: PATTERN fails and OTHER
        // logs in.
        draw(lock, PATTERN);
        assertFalse(lock.isFinishing());
        draw(lock, OTHER);
        assertEquals("C0001", Common.customer_id);
    }

    @Test
    public void leavesTheResetScreenWhenThePasswordDialogIsCancelled() {
        login();
        GestureForgetPswActivity reset = start(GestureForgetPswActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Backing out of the password dialog closes both the dialog and the reset screen; idle()
        // lets the dismissal run before the checks.
        dialog.onBackPressed();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(reset.isFinishing());
    }

    private GestureSettingActivity openSetting() {
        SetActivity set = start(SetActivity.class);
        click(set, R.id.shoushimanager_relayout);
        return follow(GestureSettingActivity.class);
    }

    /** Turns the lock on from the settings with this pattern. */
    private GestureSettingActivity turnOn(int... cells) {
        GestureSettingActivity setting = openSetting();
        tap(setting.findViewById(R.id.btnSwitch));
        GesturePatternActivity create = forResult(setting);
        draw(create, cells);
        draw(create, cells);
        giveResult(setting, create);
        return setting;
    }

    /** The app restarts (the gesture lock keeps the saved user from being restored) and the user taps a drawer row. */
    private GesturePatternActivity restartAndOpenDrawerRow() {
        // Without clearing these, the values left by login() would carry into the new start and
        // the null check below would fail.
        Common.userInfo = null;
        Common.customer_id = null;
        start(SplashActivity.class);
        MainActivity main = follow(MainActivity.class);
        assertNull(Common.userInfo);
        click(main, R.id.llMyInfo);
        GesturePatternActivity lock = follow(GesturePatternActivity.class);
        // The lock screen must be opened in login mode, which the isLogin extra marks.
        assertTrue(lock.getIntent().getBooleanExtra("isLogin", false));
        return lock;
    }

    private GesturePatternActivity forResult(Activity from) {
        // Takes the last activity started for a result; checking its class catches a click that
        // opened some other screen.
        request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(GesturePatternActivity.class.getName(), request.intent.getComponent().getClassName());
        return start(GesturePatternActivity.class, request.intent);
    }

    private void giveResult(Activity to, Activity done) {
        assertTrue(done.isFinishing());
        // Delivers the finished screen's result code and data to the requester as the system
        // would, then idles so its result handler runs.
        shadowOf(to).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** Drags a finger over these cells of the 3x3 grid (index row * 3 + column). */
    private static void draw(Activity activity, int... cells) {
        LockPatternView view = activity.findViewById(R.id.lockPatternView);
        // The view must already be laid out; at width 0 every touch would land on cell 0.
        assertTrue(view.getWidth() > 0);
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f, x = 0, y = 0;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Touches the centre of each cell: cell 5 is column 5 % 3 = 2 and row 5 / 3 = 1, so x
            // = 2.5w and y = 1.5h.
            x = (cells[i] % 3 + .5f) * w;
            y = (cells[i] / 3 + .5f) * h;
            // The first point presses down and the rest move the finger; all events share one
            // timestamp.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at the last point ends the pattern, which the view then checks.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger tap on the switch, and its animation run to the end. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifting 50 ms after the press makes this a short tap; the looper then runs a second of
        // virtual time so the switch animation and its listener finish.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
