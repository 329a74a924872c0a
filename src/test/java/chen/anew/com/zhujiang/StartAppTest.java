/*
 * Drives a cold start under Robolectric with native graphics and a fixed 360x740 dp screen, so
 * each captured PNG has the same size from run to run. The single test resolves the launcher
 * intent and walks from the splash screen to the main screen. It clicks the three tabs in order,
 * checking that each one moves the pager to its own index, and settle() runs the pending
 * animations before each capture. Both screenshot overloads end in the View version, which draws
 * the view tree into an off-screen bitmap and writes it under a path relative to the working
 * directory.
 */
package chen.anew.com.zhujiang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as README's start command runs it: the launcher named in the manifest, followed to the main
 * screen, through its three tabs and the drawer; a screenshot of each screen and of the update prompt the start
 * shows goes to target/screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartAppTest extends AppTest {

    @Test
    public void launcherOpensTheMainScreenWithThreeTabs() throws Exception {
        // Asks the package manager for the launch intent, so the check reads the manifest's
        // launcher entry instead of assuming it; a null here means no activity is marked as
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Starting with the launcher intent itself, not a bare component, gives the splash screen
        // the MAIN action and LAUNCHER category a home-screen tap would carry.
        start(SplashActivity.class, launch);
        MainActivity main = follow(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        ListView hot = main.findViewById(R.id.lvHome);
        // A screenshot taken before the hot-product list has rows would show an empty home page,
        // so this waits until the list has at least one child view.
        waitFor("hot products", () -> hot.getChildCount() > 0);
        String[] names = {"home", "mall", "mine"};
        int[] tabs = {R.id.tab_home, R.id.tab_mall, R.id.tab_my};
        // Index i ties each tab id to its pager page and file name: tab_mall is i = 1, so it must
        // move the pager to page 1 and is saved as main-mall.png.
        for (int i = 0; i < 3; i++) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            settle();
            screenshot(main, "main-" + names[i]);
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle();
        screenshot(main, "main-drawer");
        // The update prompt is found through its fragment tag, spelled as the app registers it;
        // the cast and getDialog() assume the fragment has been added and its dialog created by
        // now.
        Dialog prompt = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("showUpadateAppDialog")).getDialog();
        assertTrue(prompt.isShowing());
        screenshot(prompt.getWindow().getDecorView(), "update-prompt");
    }

    /** Lets page scrolls and drawer slides run to their end. */
    static void settle() {
        // Advances the paused main looper by one second of virtual time, running every task posted
        // within it, such as animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    static void screenshot(View root, String name) throws Exception {
        // The bitmap takes the view's laid-out size; a view that has not been measured has width
        // or height 0, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // mkdirs() returns false when the folder already exists, which is fine here, so its result
        // is not checked.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
