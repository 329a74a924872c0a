package chen.anew.com.zhujiang.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.PersonalActivity;

import static org.robolectric.Shadows.shadowOf;

/** Steps the profile and settings tests share: the drawer's rows, toolbar menu items, list dialogs. */
abstract class ProfileTest extends AppTest {

    /**
     * The drawer's personal-data row, after the page's own profile query answered (the main screen's answer
     * also fills some rows, through the page's receiver).
     */
    PersonalActivity openPersonalData() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.llMyInfo);
        PersonalActivity p = follow(PersonalActivity.class);
        shadowOf(app).clearNextStartedActivities();
        answered();
        return p;
    }

    /** The activity the app starts once the backend has answered. */
    <T extends Activity> T await(Class<T> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        return follow(type);
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /** Picks an item of the latest dialog's list, as a tap on it would. */
    static void pick(int position) {
        ListView l = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        l.performItemClick(l.getChildAt(position), position, position);
        idle();
    }
}
