/*
 * Tests ID-card authentication. The details screen takes a name, an ID number and either an end
 * date or long-term; the send screen then photographs both sides, uploads each, and submits for
 * review. photo ties the upload steps together. shoot starts the camera through the sheet, the
 * camera activity runs with that intent, and its result is handed back. The test then polls the
 * send screen's URL field by reflection until the upload fills it, and compares the downloaded
 * bytes with the file the camera wrote. Other tests cover local refusals, the upload of a missing
 * file, and the server's refusal of an ID already used by another account.
 */
package chen.anew.com.zhujiang.realname;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.realname.IdcardAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.SendIdcardAuthenticationActivity;
import chen.anew.com.zhujiang.common.Common;
import farksa.tdk.ocr.CameraBackActivity;
import farksa.tdk.ocr.CameraFrontActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R3: ID-card authentication: details, both sides photographed and uploaded, then submitted for review. */
public class IdcardAuthenticationTest extends RealNameTest {
    static final String WANGWU_ID = "110101199003071233", OLD_ID = "110101197005201231";

    private IdcardAuthenticationActivity open() {
        login(C3, PASSWORD);
        return route("/realname/idcardauth", IdcardAuthenticationActivity.class);
    }

    /** Takes one side with the camera screen and waits for its upload; returns the uploaded URL and checks the backend holds the photo. */
    private String photo(SendIdcardAuthenticationActivity send, int side, Class<? extends Activity> camera, String field) throws Exception {
        // The side's tap must start the expected camera screen for a result.
        ShadowActivity.IntentForResult shot = shoot(send, side);
        assertEquals(camera.getName(), shot.intent.getComponent().getClassName());
        Activity cam = start(camera, shot.intent);
        // The camera's result goes back to the send screen by hand, which starts the upload.
        shadowOf(send).receiveResult(shot.intent, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        // The URL field is read by reflection with access forced; it stays null until the upload
        // completes, so it can be polled.
        Field f = SendIdcardAuthenticationActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        waitFor("upload", () -> get(f, send) != null);
        String url = (String) get(f, send);
        assertTrue(url, url.startsWith(System.getProperty("zhujiang.host") + "/guanwang-prod/app/android/"));
        // The camera result names the file it wrote, and the download must return the same bytes.
        byte[] taken = Files.readAllBytes(Paths.get(shadowOf(cam).getResultIntent().getStringExtra("path")));
        assertArrayEquals(taken, read(url));
        return url;
    }

    /** Taps a side and chooses 拍照 in the sheet: the camera screen the app starts for a result. */
    private static ShadowActivity.IntentForResult shoot(SendIdcardAuthenticationActivity send, int side) {
        // The tap opens a sheet; the list holding the 拍照 item is clicked at position 0, the
        // position this step relies on.
        click(send, side);
        ((ListView) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").getParent()).performItemClick(null, 0, 0);
        idle();
        return shadowOf(send).getNextStartedActivityForResult();
    }

    /**
     * Turns the checked exception into an AssertionError so the read can be used inside a lambda.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies the stream in 8 KB chunks until read stops returning data.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }
    }

    @Test
    public void detailsThenBothSidesUploadedThenSubmittedForReview() throws Exception {
        IdcardAuthenticationActivity idcard = open();
        type(idcard, R.id.etRealName, "王五");
        type(idcard, R.id.etIDcardNo, WANGWU_ID);
        // Confirming the date dialog without changing it gives the date asserted below.
        click(idcard, R.id.checkdate_btn);
        clickInDialog("确定");
        assertEquals("2030-06-15", text(idcard, R.id.checkdate_btn));
        click(idcard, R.id.btnNext);
        SendIdcardAuthenticationActivity send = next(SendIdcardAuthenticationActivity.class);
        assertEquals("王五", text(send, R.id.etName));
        assertEquals(WANGWU_ID, text(send, R.id.etIDcardNo));
        assertEquals("2030-06-15", text(send, R.id.etIdCardDate));

        String face = photo(send, R.id.ivIdcardFace, CameraFrontActivity.class, "idFaceNetUrl");
        String back = photo(send, R.id.ivIdcardBack, CameraBackActivity.class, "idBackNetUrl");
        click(send, R.id.btnConfirm);
        // Submitting finishes the details screen and shows the review notice; the backend now
        // holds idAuth 01 and both photo URLs.
        waitFor("review notice", () -> isDialogUp("正在审核中，请耐心等待！"));
        assertTrue(idcard.isFinishing());
        assertEquals("审核中", Common.getRealNameStatus());
        JSONObject c = customer("C0003");
        assertEquals("01", c.getString("idAuth"));
        assertEquals("2030-06-15", c.getString("validEndDate"));
        assertEquals(face, c.getJSONObject("certify").getString("idImg1"));
        assertEquals(back, c.getJSONObject("certify").getString("idImg2"));
        // The send screen finishes only when the notice is confirmed.
        clickInDialog("确定");
        assertTrue(send.isFinishing());
    }

    @Test
    public void detailChecks() {
        IdcardAuthenticationActivity idcard = open();
        // Long-term, the date and next are each refused with a toast while the details are
        // missing.
        click(idcard, R.id.rbtnSendcode);
        assertEquals("请先填写身份证信息", toast());
        click(idcard, R.id.checkdate_btn);
        assertEquals("请先填写身份证号码", toast());
        click(idcard, R.id.btnNext);
        assertEquals("请将信息补充完整", toast());

        type(idcard, R.id.etRealName, "Wang");
        type(idcard, R.id.etIDcardNo, WANGWU_ID);
        click(idcard, R.id.btnNext);
        assertEquals("请将信息补充完整", toast());          // no end date yet
        RadioButton longTerm = idcard.findViewById(R.id.rbtnSendcode);
        // This ID number's age doesn't allow long-term, so the box stays unchecked.
        click(longTerm);
        assertEquals("年龄必须是46周岁以上，才可以选择长期", toast());
        assertFalse(longTerm.isChecked());

        click(idcard, R.id.checkdate_btn);
        ViewGroup bar = (ViewGroup) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").getParent();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) bar.getParent()).getChildAt(1)).getChildAt(0)).setValue(2017);
        clickInDialog("确定");
        assertEquals("有效期不能早于今天", toast());
        // Reopening and confirming the default date sets a valid end date again.
        click(idcard, R.id.checkdate_btn);
        clickInDialog("确定");
        click(idcard, R.id.btnNext);
        // With the date valid, the name check is reached next.
        assertEquals("名字只能输入中文", toast());
        type(idcard, R.id.etRealName, "王五");
        // A 17-digit number is refused.
        type(idcard, R.id.etIDcardNo, "11010119900307123");
        click(idcard, R.id.btnNext);
        assertEquals("请输入正确的身份证号码", toast());

        // Entering OLD_ID checks long-term on its own.
        type(idcard, R.id.etIDcardNo, OLD_ID);
        assertTrue(longTerm.isChecked());
        click(longTerm);
        assertTrue(longTerm.isChecked());
        assertEquals("请输入正确的身份证号码", toast());    // the age allows long-term: no refusal
        click(idcard, R.id.checkdate_btn);
        // With long-term checked, the date picker is refused.
        assertEquals("长期不用选证件有限期", toast());
        click(idcard, R.id.btnNext);
        // Long-term carries over to the send screen as its date text.
        assertEquals("长期", text(next(SendIdcardAuthenticationActivity.class), R.id.etIdCardDate));
    }

    @Test
    public void missingPhotosFailedUploadAndRefusedSubmission() throws Exception {
        login(C3, PASSWORD);
        // Goes straight to the send screen through the router, with no end date.
        ARouter.getInstance().build("/realname/sendIdcardAuth").withString("name", "张三")
                .withString("IdNo", "110101198001011232").withString("validType", "2").withString("endTime", null).navigation();
        SendIdcardAuthenticationActivity send = next(SendIdcardAuthenticationActivity.class);
        click(send, R.id.btnConfirm);
        assertEquals("请扫描身份证", toast());

        ShadowActivity.IntentForResult shot = shoot(send, R.id.ivIdcardFace);
        // A result naming a file that doesn't exist must show the failure toast.
        shadowOf(send).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("path", "/no/such/photo.jpg"));
        waitForToast("图片选择失败");

        photo(send, R.id.ivIdcardFace, CameraFrontActivity.class, "idFaceNetUrl");
        photo(send, R.id.ivIdcardBack, CameraBackActivity.class, "idBackNetUrl");
        click(send, R.id.btnConfirm);
        // Both photos upload, but the backend refuses this ID number, leaving idAuth at 0 and the
        // screen open.
        waitForToast("该证件号码已被其他账户认证");
        assertEquals("0", customer("C0003").getString("idAuth"));
        assertFalse(send.isFinishing());
    }
}
