/*
 * Base for activities: onCreate inflates the subclass layout, binds annotated views and wires an
 * optional toolbar before initViews runs, so subclasses can use bound views there. One lazily
 * created progress dialog is shared by the show and dismiss methods and closed on destroy.
 */
package chen.anew.com.zhujiang.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import chen.anew.com.zhujiang.R;

/**
 * Sets the layout of getContentViewId(), binds it, sets up the optional R.id.toolbar as action bar
 * (its navigation click goes to getToolbarClick()) and the status-bar colour, then calls initViews().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Layouts without R.id.toolbar leave this null, and every toolbar setup step is then skipped.
     */
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Must follow setContentView, as binding looks views up in the layout just set.
        ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // Hides the toolbar's own title and shows an up arrow; its click calls
            // getToolbarClick, which finishes the activity unless overridden.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getToolbarClick();
                }
            });
        }
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        }
        initViews();
    }

    protected abstract int getContentViewId();

    protected abstract void initViews();

    /** Colour resource of the status bar. */
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    protected void getToolbarClick() {
        finish();
    }

    /** Shows the shared progress dialog unless it is already up. */
    protected void showProgressDialog() {
        // A finishing activity gets no dialog, since its window is going away.
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog still showing before the activity window goes away.
        dismissProgressDialog();
        super.onDestroy();
    }
}
