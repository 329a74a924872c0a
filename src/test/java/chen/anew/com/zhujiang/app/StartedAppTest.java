package chen.anew.com.zhujiang.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.SplashActivity;
import chen.anew.com.zhujiang.common.Common;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.CHANGE_NETWORK_STATE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start and app-wide tests: the app opened from its launcher, screens it starts, answers awaited. */
abstract class StartedAppTest extends AppTest {

    /** The main screen as the launcher opens it, its permissions granted at an earlier start. */
    MainActivity openMain() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CHANGE_NETWORK_STATE, READ_PHONE_STATE, CAMERA);
        start(SplashActivity.class);
        return follow(MainActivity.class);
    }

    /** Lets slides and page scrolls run to their end, then draws a frame (where they take their last step). */
    static void settle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** The process ends: what the app holds in memory is gone, its prefs and DB stay. */
    static void restartProcess() {
        Common.userInfo = null;
        Common.customer_id = null;
    }

    /** Waits for the next screen the app starts (also from a background answer) and checks its class. */
    Intent started(Class<?> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    Intent started() {
        waitFor("a screen to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    static void clickText(Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        click(view);
    }
}
