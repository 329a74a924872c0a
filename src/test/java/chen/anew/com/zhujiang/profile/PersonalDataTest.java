/*
 * Checks the personal-data screen and its edit screens end to end. It covers the fields shown
 * after login, the avatar pick and upload, and edits of name, ID number, email, income, occupation
 * and address. Each result is asserted on screen, in Common.userInfo and in the backend's customer
 * record. Most tests open the screen through openPersonalData, follow the activity a row starts,
 * and wait for it to finish, since a save completes only after the backend answers. The default
 * login can't edit name or ID, while the login by 13800000003 can; the last test feeds input that
 * is refused locally or by the server.
 */
package chen.anew.com.zhujiang.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import backend.TestBackend;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.MyTakePhotoActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyAddressActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyEmailActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyIdNoActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyIncomeActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyNameActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyProfessionActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.PersonalActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.presenter.UserInfoUpdatePresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1-U3: personal data, the avatar change, and the profile edits. */
public class PersonalDataTest extends ProfileTest {

    @Test
    public void showsThePersonalDataWithLockedIdentity() throws Exception {
        login();
        PersonalActivity p = openPersonalData();
        assertEquals("zhangsan", text(p, R.id.account_tv));
        assertEquals("张三", text(p, R.id.username_tv));
        assertEquals("身份证", text(p, R.id.idno_type));
        // The ID number and the phone are shown masked, with only their leading and trailing
        // digits left.
        assertEquals("1****************2", text(p, R.id.idno_tv));
        assertEquals("男", text(p, R.id.sexname_tv));
        assertEquals("138****0001", text(p, R.id.phone_tv));
        assertEquals("zhangsan@example.com", text(p, R.id.email_tv));
        assertEquals("机关内勤人员", text(p, R.id.occupation_tv));
        assertEquals("20  (万元)", text(p, R.id.annualSalary_tv));
        // a verified customer can change neither name nor ID number
        assertEquals(View.INVISIBLE, p.findViewById(R.id.ivRightArrowC).getVisibility());
        click(p, R.id.username_relative);
        assertEquals(p.getString(R.string.no_modify_username), toast());
        click(p, R.id.documenttype_relative);
        assertEquals(p.getString(R.string.no_modify_indo), toast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void avatarHomeInfoAnsweredAfterLogoutReportsAFailure() throws Exception {
        login();
        // A one-element array, so the anonymous listener can write the outcome back to the test.
        String[] outcome = {"none"};
        new UserInfoUpdatePresenter().getCustomerHomeHeadImg(new com.common.ResultListener() {
            @Override
            public void onSuccess(com.common.Response response) {
                outcome[0] = "success";
            }

            @Override
            public void onFaild(com.common.Response response) {
                outcome[0] = "failure";
            }
        });
        // Logout runs after the request is sent but before answered() lets the reply through, and
        // the test expects the listener to report failure.
        Common.logout(MyApp.getApplication().getDaoSession().getUserInfoDao(), app);
        answered();
        assertEquals("failure", outcome[0]);
    }

    @Test
    public void changesTheAvatarThroughThePhotoPickAndTheUpload() throws Exception {
        login();
        PersonalActivity p = openPersonalData();
        click(p, R.id.head_relative);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Item 1 of the sheet is the album option; pick(1) taps it, which must also close the
        // sheet.
        assertEquals("从相册选择", list(sheet.getWindow().getDecorView()).getAdapter().getItem(1));
        pick(1);
        assertFalse(sheet.isShowing());
        MyTakePhotoActivity photo = follow(MyTakePhotoActivity.class);
        // The photo screen was started with action 0 and has already finished with its result,
        // which is handed back to the personal screen by receiveResult.
        assertEquals(0, photo.getIntent().getIntExtra("action", -1));
        assertTrue(photo.isFinishing());
        shadowOf(p).receiveResult(photo.getIntent(), shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        // The upload runs in the background, so the test waits until the shared URL changes to one
        // ending in .jpg.
        waitFor("new avatar", () -> Common.userHeadImgUrl != null && Common.userHeadImgUrl.endsWith(".jpg"));
        String url = Common.userHeadImgUrl;
        // The URL must lie under the backend host given by the zhujiang.host system property.
        assertTrue(url, url.startsWith(System.getProperty("zhujiang.host") + "/guanwang-prod/app/android/"));
        assertEquals(url, Common.userInfo.getHeadimgurl());
        assertTrue(TestBackend.customer("C0001").contains("\"headimgurl\":\"" + url + "\""));
        // Downloading from the URL shows that the backend serves the uploaded file, not just that
        // the URL was stored.
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            assertEquals((byte) 0xFF, head[0]); // the JPEG the pick wrote, as uploaded
            assertEquals((byte) 0xD8, head[1]);
        }
    }

    @Test
    public void modifiesNameAndIdNumberOfAnUnverifiedCustomer() throws Exception {
        // This account is not verified, so its name and ID rows open edit screens.
        login("13800000003", PASSWORD);
        PersonalActivity p = openPersonalData();
        click(p, R.id.username_relative);
        ModifyNameActivity name = follow(ModifyNameActivity.class);
        type(name, R.id.name_et, "李四");
        menu(name, R.id.complete_iv);
        waitFor("name saved", name::isFinishing);
        assertEquals("李四", Common.userInfo.getRealName());
        assertEquals("李四", text(p, R.id.username_tv));

        click(p, R.id.documenttype_relative);
        ModifyIdNoActivity id = follow(ModifyIdNoActivity.class);
        type(id, R.id.idno_et, "110101199003074514");
        menu(id, R.id.complete_iv);
        waitFor("ID number saved", id::isFinishing);
        assertEquals("110101199003074514", Common.userInfo.getIdNo());
        // After the ID number is saved, sex and validity type are set alongside it, and the sex
        // row shows the matching label.
        assertEquals("0", Common.userInfo.getSex());
        assertEquals("1", Common.userInfo.getValidType());
        assertEquals("1****************4", text(p, R.id.idno_tv));
        assertEquals("男", text(p, R.id.sexname_tv));
        String c = TestBackend.customer("C0003");
        assertTrue(c, c.contains("\"realName\":\"李四\"") && c.contains("\"idNo\":\"110101199003074514\""));
    }

    @Test
    public void savingTheShownIdNumberKeepsItsValidityType() throws Exception {
        // Sets C0002's validType before login so that the login loads it; saving the unchanged
        // number must then keep it, not replace it with the "1" seen in the test above.
        TestBackend.customer("C0002", "validType", "\"2\"");
        login("13800000002", PASSWORD);
        assertEquals("2", Common.userInfo.getValidType());
        ModifyIdNoActivity id = start(ModifyIdNoActivity.class);
        assertEquals("110101198001011232", text(id, R.id.idno_et));
        menu(id, R.id.complete_iv);
        waitFor("ID number saved", id::isFinishing);
        assertEquals("2", Common.userInfo.getValidType());
    }

    @Test
    public void modifiesEmailIncomeOccupationAndAddress() throws Exception {
        login();
        PersonalActivity p = openPersonalData();
        click(p, R.id.email_relative);
        ModifyEmailActivity email = follow(ModifyEmailActivity.class);
        type(email, R.id.emial_et, "zs@example.org");
        menu(email, R.id.complete_iv);
        waitFor("email saved", email::isFinishing);
        assertEquals("zs@example.org", text(p, R.id.email_tv));

        click(p, R.id.annualSalary_relative);
        ModifyIncomeActivity income = follow(ModifyIncomeActivity.class);
        // The income screen opens filled with the current value.
        assertEquals("20", text(income, R.id.salary_et));
        type(income, R.id.salary_et, "35");
        menu(income, R.id.complete_iv);
        waitFor("income saved", income::isFinishing);
        assertEquals("35(万元)", text(p, R.id.annualSalary_tv));

        click(p, R.id.profession_relative);
        ModifyProfessionActivity job = follow(ModifyProfessionActivity.class);
        ListView jobs = job.findViewById(R.id.occupation_lv);
        assertEquals("教师", jobs.getAdapter().getItem(3));
        // Clicks item 3 with no view, which is enough to run the list's item listener.
        jobs.performItemClick(null, 3, 3);
        waitFor("occupation saved", job::isFinishing);
        // The occupation screen returns its choice as an activity result, which is handed back by
        // hand.
        shadowOf(p).receiveResult(job.getIntent(), shadowOf(job).getResultCode(), shadowOf(job).getResultIntent());
        assertEquals("教师", text(p, R.id.occupation_tv));

        click(p, R.id.address_relative);
        ModifyAddressActivity address = follow(ModifyAddressActivity.class);
        assertEquals("北京市北京市", text(address, R.id.area_et));
        click(address, R.id.select_area);
        // The province list loads in the background, so the test waits until the dialog shows with
        // its second item filled in.
        waitFor("province list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getItem(1).equals("上海市"));
        // Picking a province replaces the dialog's list with its cities, and pick(0) then chooses
        // the first city.
        pick(1);
        assertEquals("上海市", list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getItem(0));
        pick(0);
        assertEquals("上海市上海市", text(address, R.id.area_et));
        type(address, R.id.detail_et, "上海市黄浦区示例路八十八号");
        type(address, R.id.postcode_et, "200001");
        menu(address, R.id.complete_iv);
        waitFor("address saved", address::isFinishing);
        assertEquals("310100", Common.userInfo.getCity());

        String c = TestBackend.customer("C0001");
        // One check of the backend record covers every edit; the message includes the record so a
        // failure shows it.
        for (String kv : new String[]{"\"email\":\"zs@example.org\"", "\"annualSalary\":\"35\"", "\"occupationCode\":\"0003001\"",
                "\"province\":\"310000\"", "\"city\":\"310100\"", "\"address\":\"上海市黄浦区示例路八十八号\"", "\"zip\":\"200001\""})
            assertTrue(kv + " in " + c, c.contains(kv));
    }

    @Test
    public void refusesEmptyOrMalformedProfileInput() throws Exception {
        login("13800000003", PASSWORD);
        ModifyNameActivity name = start(ModifyNameActivity.class);
        // Three local refusals in turn: empty, non-Chinese, and 21 characters (ten copies of 李四
        // plus 李), which is too long.
        for (String[] c : new String[][]{{"", "姓名不能为空"}, {"Li Si", "姓名必须为中文"}, {"李四李四李四李四李四李四李四李四李四李四李", "姓名过长"}}) {
            type(name, R.id.name_et, c[0]);
            menu(name, R.id.complete_iv);
            assertEquals(c[1], toast());
        }
        ModifyIdNoActivity id = start(ModifyIdNoActivity.class);
        for (String[] c : new String[][]{{"", "身份证号码不能为空"}, {"11010119900307", "身份证号码格式不对"}}) {
            type(id, R.id.idno_et, c[0]);
            menu(id, R.id.complete_iv);
            assertEquals(c[1], toast());
        }
        // a number of the right form whose check digit is wrong: refused by the server
        type(id, R.id.idno_et, "110101199003074515");
        // The local format check just showed this same toast, so it is reset first; otherwise
        // waitForToast could match the old one instead of the server's.
        ShadowToast.reset();
        menu(id, R.id.complete_iv);
        waitForToast("身份证号码格式不对");
        // A server refusal leaves the screen open.
        assertFalse(id.isFinishing());
        ModifyEmailActivity email = start(ModifyEmailActivity.class);
        for (String[] c : new String[][]{{"", "邮箱地址不能为空"}, {"zs@example", "邮箱地址格式不正确"}}) {
            type(email, R.id.emial_et, c[0]);
            menu(email, R.id.complete_iv);
            assertEquals(c[1], toast());
        }
        ModifyAddressActivity address = start(ModifyAddressActivity.class);
        // Saving before any area is chosen is refused first.
        menu(address, R.id.complete_iv);
        assertEquals("请选择所属地区", toast());
        click(address, R.id.select_area);
        waitFor("province list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The first province, then the first city of its list.
        pick(0);
        pick(0);
        // Each case breaks one rule: a short detail address, then a four-digit postcode.
        for (String[] c : new String[][]{{"东城区一号", "100010", "详细地址不得少于8个汉字"}, {"北京市东城区示例大街一号院", "1000", "邮政编码格式不对"}}) {
            type(address, R.id.detail_et, c[0]);
            type(address, R.id.postcode_et, c[1]);
            menu(address, R.id.complete_iv);
            assertEquals(c[2], toast());
        }
        // C0003's ID number is still empty, so no refused input reached the record.
        assertTrue(TestBackend.customer("C0003").contains("\"idNo\":\"\""));
    }
}
