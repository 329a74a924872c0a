package chen.anew.com.zhujiang.realname;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import backend.TestBackend;
import chen.anew.com.zhujiang.AppTest;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the real-name tests: C0003 is the seed customer who is not verified yet. */
abstract class RealNameTest extends AppTest {
    static final String C3 = "13800000003";
    static final String LISI = "李四", LISI_ID = "110105198505052340";

    /** Waits for the app to start an activity of this type (passing over other starts, e.g. one without a component) and launches it. */
    <T extends Activity> T next(Class<T> type) {
        waitFor(type.getSimpleName(), () -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            if (i != null && (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName()))) {
                shadowOf(app).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        return follow(type);
    }

    /** Opens a screen by its route, as the app's callers do. */
    <T extends Activity> T route(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return next(type);
    }

    /** The backend's record of a customer, after setting the given keys to JSON values. */
    static JSONObject customer(String id, String... keyJson) throws Exception {
        return new JSONObject(TestBackend.customer(id, keyJson));
    }

    static boolean isDialogUp(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing this text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(withText(dialog.getWindow().getDecorView(), text));
    }
}
