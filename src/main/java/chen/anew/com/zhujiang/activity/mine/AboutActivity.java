/*
 * Screen at route "/mine/about" that titles itself and shows the installed version name, prefixed
 * with "V".
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 关于我们：应用名称与版本号
 */
@Route(path = "/mine/about")
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void initViews() {
        tvTitle.setText("关于我们");
        try {
            // A versionName of "2.1.0" would display as "V2.1.0". If the package lookup fails, the
            // version view keeps its layout text.
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }
}
