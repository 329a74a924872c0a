package chen.anew.com.zhujiang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.TestBackend;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.bean.GetQuickEntranceResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.net.MyNetRequest;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh backend state and logged-out app per test, and helpers that act as a user. */
@RunWith(AppRunner.class)
public abstract class AppTest {
    protected static final String MOBILE = "13800000001", PASSWORD = "abc123";
    protected Application app;

    @Before
    public void resetApp() throws Exception {
        TestBackend.get().reset();
        app = RuntimeEnvironment.getApplication();
        Common.userInfo = null;
        Common.customer_id = null;
        Common.isLoggin = false;
        // the statics logout clears
        Common.contNum = "";
        Common.totalAsset = "0.00";
        Common.totalPoint = "0";
        Common.wiatPayOrderNum = "";
        Common.signinDays = "";
        Common.cacheInfo = new chen.anew.com.zhujiang.bean.UserInfo();
        Common.currentUrl = "";
        Common.userHeadImgUrl = null;
        TokenMgr.updateToken(null);
        // ARouter keeps the context of the first test's application in a static field
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // LocalBroadcastManager keeps its receivers in a static instance: those of earlier tests' screens stop listening
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // Router keeps the routes of every earlier test's application and tries the first test's web route first
        Field routeContext = com.fendarel.BaseRoute.class.getDeclaredField("appContext");
        routeContext.setAccessible(true);
        for (java.util.Iterator<com.fendarel.IRoute> i = com.fendarel.Router.getInstance().getRoutes().iterator(); i.hasNext(); ) {
            if (routeContext.get(i.next()) != app) i.remove();
        }
    }

    /** Answers still on their way are handled within this test, not in the next one. */
    @After
    public void finishRequests() throws Exception {
        answered();
    }

    /** Runs the main looper until the app has no request to its backend in flight and their answers are handled. */
    protected static void answered() throws ReflectiveOperationException {
        Field client = MyNetRequest.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        Dispatcher d = ((OkHttpClient) client.get(MyNetRequest.getInstance())).dispatcher();
        do {
            waitFor("answers", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity the app started last (from any context), launched as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers of the backend arrive on background threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    protected static void type(View view, String text) {
        if (!(view instanceof EditText)) {
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                EditText child = editText(((ViewGroup) view).getChildAt(i));
                if (child != null) view = child;
            }
        }
        ((EditText) view).setText(text);
        idle();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) view).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** The view under root showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View view = withText(((ViewGroup) root).getChildAt(i), text);
            if (view != null) return view;
        }
        return null;
    }

    /** Opens the page behind the home tab's quick entrance with this title, as a user taps it. */
    protected <T extends Activity> T fromHome(String title, Class<T> page) {
        GridView grid = start(MainActivity.class).findViewById(R.id.gvHome);
        waitFor("entrances", () -> grid.getCount() > 0);
        for (int i = 0; i < grid.getCount(); i++) {
            if (title.equals(((GetQuickEntranceResp.EntranceItem) grid.getItemAtPosition(i)).getTitle())) {
                shadowOf(app).clearNextStartedActivities();
                grid.performItemClick(null, i, i);
                return follow(page);
            }
        }
        throw new AssertionError("no entrance " + title);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen as the seed customer; the app then holds its user and token. */
    protected void login() {
        login(MOBILE, PASSWORD);
    }

    protected void login(String mobile, String password) {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("JUST_LOGIN", true);
        LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.email, mobile);
        type(login, R.id.etInputAmout, password);
        click(login, R.id.login_btn);
        waitFor("login", () -> Common.userInfo != null && mobile.equals(Common.userInfo.getMobile()));
        shadowOf(app).clearNextStartedActivities();
    }

    /** The SMS code the backend last sent to this mobile, as the user reads it on the phone. */
    @SuppressWarnings("unchecked")
    protected static String sms(String mobile) throws Exception {
        Object api = field(TestBackend.get(), "api");
        return ((java.util.Map<String, String[]>) field(api, "codes")).get(mobile)[0];
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
