/*
 * Settings screen, registered with ARouter under "/set/set_params". initViews shows the title and
 * "V" followed by the installed version name, and a single click handler sends each row to its
 * target. Gesture settings open directly as an activity, feedback and About open through ARouter
 * paths, rating opens the app store through a market: URI, and the company profile opens through
 * Router with a web address and a title.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;

/**
 * 描述：设置
 */
@Route(path = "/set/set_params")
public class SetActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Log tag built from the class name, used when no store app can open the market link.
     */
    private String TAG=SetActivity.class.getSimpleName();
    @Override
    protected void initViews() {
        tvTitle.setText(R.string.set);
        try {
            // Wrapped in try because getVersionName declares Exception. If the lookup fails, the
            // version text is left unchanged.
            tvVersion.setText("V"+getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回当前程序版本名
     *
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                0);
        // getPackageInfo on the app's own package with flags 0. It throws NameNotFoundException
        // only when the package cannot be found, which is why the method declares Exception.
        return packInfo.versionName;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set;
    }

    /**
     * The version row opens the About screen.
     */
    @OnClick({R.id.shoushimanager_relayout, R.id.helpfeedback_relayout, R.id.goscore_relayout,R.id.onzhujiang_relayout,
            R.id.versionnum_relayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shoushimanager_relayout://手势密码管理
                startActivity(new Intent(this,GestureSettingActivity.class));
                break;
            case R.id.helpfeedback_relayout://帮助与反馈
                ARouter.getInstance()
                        .build("/mine/feedback")
                        .navigation();

                break;
            case R.id.goscore_relayout://给个好评

                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no app can handle the URI, startActivity throws
                    // ActivityNotFoundException. The catch below handles it, so the tap only logs.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (Exception e) {
                    Log.i(TAG, "onClick: 未安装应用市场");
                    e.printStackTrace();
                }
                break;
            case R.id.onzhujiang_relayout://公司简介
                RouterReqBuilder builder=new RouterReqBuilder();
                // path is given a full web address and a display title rather than an in-app
                // route.
                builder.path("https://company.example/web/companyprofile/companyprofile.action?action=initCompanyprofile&type=wx").title("关于示例人寿");
               Router.getInstance().to(this,builder.build());
                break;
            case R.id.versionnum_relayout://版本号
                ARouter.getInstance().build("/mine/about").navigation();
                break;
        }
    }
}
