package chen.anew.com.zhujiang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The app's start, as README's start command runs it: the launcher named in the manifest, followed to the main
 * screen and through its three tabs; a screenshot of each screen goes to target/screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void launcherOpensTheMainScreenWithThreeTabs() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        start(SplashActivity.class, launch);
        MainActivity main = follow(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        String[] names = {"home", "mall", "mine"};
        int[] tabs = {R.id.tab_home, R.id.tab_mall, R.id.tab_my};
        for (int i = 0; i < 3; i++) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            Thread.sleep(300);
            idle();
            screenshot(main, "main-" + names[i]);
        }
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
