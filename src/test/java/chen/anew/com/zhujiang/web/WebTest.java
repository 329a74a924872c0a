package chen.anew.com.zhujiang.web;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.h5.WebActivity;

/** Web screens: the X5 view WebActivity shows, every URL and script it hands to it, and its JS bridge as a page calls it. */
@Config(shadows = WebTest.Page.class)
abstract class WebTest extends AppTest {

    /** The system web view under X5, keeping every URL (pages and javascript: replies) loaded into it. */
    @Implements(android.webkit.WebView.class)
    public static class Page extends ShadowWebView {
        final List<String> loads = new ArrayList<>();
        /** The title the page shows, when a test sets one (else the URL, as ShadowWebView answers). */
        String title;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loads.add(url);
            super.loadUrl(url);
        }

        @Implementation
        @Override
        protected String getTitle() {
            return title != null ? title : super.getTitle();
        }
    }

    /** The web page the app started (skipping other screens started before it), launched with its intent. */
    WebActivity followPage(String urlPart) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (WebActivity.class.getName().equals(i.getComponent().getClassName()) && i.getStringExtra("EXTRA_URL").contains(urlPart))
                return start(WebActivity.class, i);
        throw new AssertionError("no page " + urlPart + " started");
    }

    static WebView web(WebActivity activity) {
        return (WebView) ((FrameLayout) activity.findViewById(R.id.flWeb)).getChildAt(0);
    }

    static Page page(WebActivity activity) {
        return Shadow.extract(web(activity).getView());
    }

    static String loaded(WebActivity activity) {
        return page(activity).getLastLoadedUrl();
    }

    /** The scripts nativeCallback('...') the app ran in reply to the page. */
    static List<String> replies(WebActivity activity) {
        List<String> r = new ArrayList<>();
        for (String u : page(activity).loads) if (u.startsWith("javascript:nativeCallback(")) r.add(u.substring(27, u.length() - 2));
        return r;
    }

    /** What the page's script does: native.sendMessage(json). */
    static void send(WebActivity activity, String json) throws Exception {
        Object bridge = page(activity).getJavascriptInterface("native");
        Method m = bridge.getClass().getMethod("sendMessage", String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
    }

    static View tab(AppCompatActivity main, int tab, Class<? extends Fragment> type) {
        click(main, tab);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }
}
