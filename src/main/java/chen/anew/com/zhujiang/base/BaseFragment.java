package chen.anew.com.zhujiang.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import chen.anew.com.zhujiang.R;

/**
 * Inflates getContentViewId() into rootView, binds it and calls initViews(). The bound views stay for
 * the fragment's life, as in BaseActivity (answers that land later use them). While the fragment is
 * the visible page it gives the host window's status bar getStatusBarColor(), unless
 * getNoStatusBar() returns -1 (fragments inside screens that keep their own status bar).
 */
public abstract class BaseFragment extends Fragment {
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @Nullable
    @BindView(R.id.tv_toolbar)
    protected TextView tvToolbar;
    protected View rootView;
    protected String mPageName;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) applyStatusBar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) applyStatusBar();
    }

    private void applyStatusBar() {
        if (getNoStatusBar() == -1 || getActivity() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), getStatusBarColor()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
    }

    protected abstract int getContentViewId();

    protected abstract void initViews();

    /** Colour resource of the status bar while this fragment is shown. */
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    /** -1: leave the host's status bar alone. */
    protected int getNoStatusBar() {
        return 0;
    }

    protected void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }
}
