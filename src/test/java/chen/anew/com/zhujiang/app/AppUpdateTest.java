/*
 * Drives the in-app update flow from the main screen: the version prompt after start, the download
 * dialog with its progress bar, and the install intent that ends the flow. Each test either sets
 * the installed versionCode or keeps the default, and the app compares it with what the test
 * backend offers. The prompt and download dialogs are found by their fragment tags, so these tag
 * strings must match the ones the app uses. A lifecycle callback captures the download dialog
 * while it is live, because it is already gone by the time the install intent is checked.
 */
package chen.anew.com.zhujiang.app;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipFile;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S5: the version check at start, the prompt, the APK download with progress and the install intent. */
public class AppUpdateTest extends StartedAppTest {

    /**
     * Returns the dialog fragment attached under this tag, or null when there is none; the tests
     * rely on null to assert that a prompt or download dialog was not shown.
     */
    private static DialogFragment dialog(MainActivity main, String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Overwrites the versionCode in Robolectric's package info before the main screen opens, so
     * the app's version check compares this value; answered() runs before returning, so callers
     * inspect the prompt straight away without waiting for it.
     */
    private MainActivity openMainAsVersion(int versionCode) throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
        MainActivity main = openMain();
        answered();
        return main;
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity main = openMain();
        // The default installed version is older than the one offered, so the prompt appears; it
        // is awaited because it shows only after the version check answers.
        waitFor("update prompt", () -> dialog(main, "showUpadateAppDialog") != null);
        View prompt = dialog(main, "showUpadateAppDialog").getDialog().getWindow().getDecorView();
        assertEquals("1. 新增保单回访\n2. 修复已知问题", ((TextView) prompt.findViewById(R.id.tvMsg)).getText().toString());
        List<Object> progress = new ArrayList<>();
        // Registered before the click so the download dialog and its progress bar are captured
        // when the dialog starts; index 0 holds the fragment and index 1 the bar. The false flag
        // limits this to fragments of this manager, not nested ones.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                if ("downloadApk".equals(f.getTag())) progress.addAll(Arrays.asList(f, ((DialogFragment) f).getDialog().findViewById(R.id.rbProgress)));
            }
        }, false);
        click(prompt.findViewById(R.id.btnDownload));
        // The download ends in a view intent with the APK MIME type that points at zhuJiang.apk on
        // external storage.
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "zhuJiang.apk"), apk);
        // Opening the file as a zip proves the whole APK arrived; its assets/version.txt must
        // report versionCode 102, the version that gets no prompt further down.
        try (ZipFile zip = new ZipFile(apk); Scanner s = new Scanner(zip.getInputStream(zip.getEntry("assets/version.txt")))) {
            assertEquals("versionCode=102", s.nextLine());
        }
        // After a complete download the bar stands at 100 and the dialog has been dismissed.
        assertEquals(100, ((ProgressBar) progress.get(1)).getProgress());
        assertFalse(((Fragment) progress.get(0)).isAdded());
    }

    @Test
    public void promptFollowsTheVersionRules() throws Exception {
        // At 101 the prompt is optional: cancel closes it and no download dialog is opened.
        MainActivity main = openMainAsVersion(101);
        DialogFragment prompt = dialog(main, "showUpadateAppDialog");
        assertTrue(prompt.isCancelable());
        click(prompt.getDialog().findViewById(R.id.btnCancel));
        assertFalse(prompt.isAdded());
        assertNull(dialog(main, "downloadApk"));

        // At 99 the update is forced: the prompt cannot be cancelled and its cancel button is
        // hidden.
        main = openMainAsVersion(99);
        prompt = dialog(main, "showUpadateAppDialog");
        assertFalse(prompt.isCancelable());
        assertEquals(View.GONE, prompt.getDialog().findViewById(R.id.btnCancel).getVisibility());

        // At 102, the version the downloaded APK reports, no prompt is shown.
        main = openMainAsVersion(102);
        assertNull(dialog(main, "showUpadateAppDialog"));
    }

    @Test
    public void unwritableDownloadIsReported() throws Exception {
        // Creating a directory with a child at the APK's path means zhuJiang.apk cannot be written
        // as a file.
        File blocked = new File(Environment.getExternalStorageDirectory(), "zhuJiang.apk/x");
        assertTrue(blocked.mkdirs());
        MainActivity main = openMain();
        waitFor("update prompt", () -> dialog(main, "showUpadateAppDialog") != null);
        click(dialog(main, "showUpadateAppDialog").getDialog().findViewById(R.id.btnDownload));
        // The failure is reported by toast, and no installer activity is started.
        waitForToast("apk下载失败");
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The child is deleted first and its parent only afterwards, through the short-circuit &&,
        // so that later downloads can use the path again.
        assertTrue(blocked.delete() && blocked.getParentFile().delete());
    }
}
