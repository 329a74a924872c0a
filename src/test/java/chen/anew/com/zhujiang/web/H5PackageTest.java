/*
 * Runs H5ModelController end to end against the test backend. Registering a model downloads its
 * zip, unzips it, deletes the zip and stores a record in the database. After that, an update check
 * reports the package as current, and load opens the unzipped index.html full screen in
 * WebActivity. Answers from checkUpdate come back through one listener that writes into a
 * single-slot array, which check() clears before each call and then polls.
 */
package chen.anew.com.zhujiang.web;

import android.content.Intent;

import com.common.Response;
import com.common.ResultListener;
import com.common.db.DBInit;
import com.fendarel.web.H5ModelController;
import com.fendarel.web.H5ModelSaveImpl;
import com.fendarel.web.H5ResourceModel;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.h5.WebActivity;
import chen.anew.com.zhujiang.net.RequestURL;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W4: H5 offline packages checked, downloaded, unzipped and saved through the com.net client against the backend, then opened. */
public class H5PackageTest extends WebTest {
    /**
     * Single-slot holder that lets the anonymous listener hand its response back to check();
     * success and failure both fill it.
     */
    private final Response[] answer = new Response[1];
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onSuccess(Response response) {
            answer[0] = response;
        }

        @Override
        public void onFaild(Response response) {
            answer[0] = response;
        }
    };

    /** The controller as the app sets it up: the backend's check address, packages saved in the xUtils DB. */
    private H5ModelController controller() {
        return H5ModelController.getInstance();
    }

    private Response check(H5ModelController h5, String model) {
        // Cleared first so that an earlier answer cannot satisfy the wait.
        answer[0] = null;
        h5.checkUpdate(model, listener);
        waitFor("answer", () -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void packageIsDownloadedUnzippedSavedAndOpenedOffline() throws Exception {
        H5ModelController h5 = controller();
        h5.registMode("activity", RequestURL.H5Host + "/web/activity/financial/initPage.do");
        waitFor("package", () -> h5.verifyLocalFile("activity"));
        File index = new File(h5.getUnzipDir("activity"), "index.html");
        assertTrue(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8).contains("离线包版本 3"));
        // The downloaded zip is removed once it has been unzipped.
        assertFalse(h5.getZipFile("activity").exists());
        // Asks the backend directly for its current package record, so the MD5 stored in the
        // database can be compared with the one the server publishes.
        String server = new OkHttpClient().newCall(new Request.Builder().url(RequestURL.H5Host + "/h5/checkUpdate")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"modelName\":\"activity\"}")).build()).execute().body().string();
        H5ResourceModel saved = new H5ModelSaveImpl(new DBInit().getDbManager()).get("activity");
        assertTrue(server, server.contains("\"md5\":\"" + saved.getZipMD5() + "\""));
        assertEquals(RequestURL.H5Host + "/web/activity/financial/initPage.do", saved.getOnlineUrl());

        // With the local and server packages matching, a fresh check answers that the package is
        // already the latest version.
        assertEquals("已是最新版本", check(h5, "activity").getMsg());
        assertTrue(h5.load(start(MainActivity.class), "activity"));
        Intent open = null;
        // Drains every started intent and keeps the last one that carries EXTRA_URL, passing over
        // the starts made by MainActivity or by load itself.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) if (i.hasExtra("EXTRA_URL")) open = i;
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("file://" + index.getAbsolutePath(), open.getStringExtra("EXTRA_URL"));
        // The offline page opens full screen, and the flag is sent as the string true.
        assertEquals("true", open.getStringExtra("EXTRA_FULL_SCREEN"));
    }
}
