/*
 * Binds AccountMergeActivity's views with Butter Knife. The constructor assigns five view fields
 * on the target and installs debounced click listeners: btnMerge calls onClick and tvMerge calls
 * mergeList. The two clicked views are kept in fields here. unbind clears the target's fields and
 * then uses these two fields to detach the listeners.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class AccountMergeActivity_ViewBinding<T extends AccountMergeActivity> extends BaseActivity_ViewBinding<T> {
  private View btnMergeView;
  private View tvMergeView;

  @UiThread
  public AccountMergeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvAccoutData = Utils.findRequiredViewAsType(source, R.id.lvAccoutData, "field 'lvAccoutData'", ListView.class);
    View view;
    // btnMerge is both a field and a click source, so the view is fetched once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnMerge, "field 'btnMerge' and method 'onClick'");
    target.btnMerge = Utils.castView(view, R.id.btnMerge, "field 'btnMerge'", Button.class);
    btnMergeView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llShowData = Utils.findRequiredViewAsType(source, R.id.llShowData, "field 'llShowData'", LinearLayout.class);
    target.llListUrl = Utils.findRequiredViewAsType(source, R.id.llListUrl, "field 'llListUrl'", RelativeLayout.class);
    // tvMerge has no field on the target. Only its listener is wired, and the view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tvMerge, "method 'mergeList'");
    tvMergeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mergeList();
      }
    });
  }

  @Override
  public void unbind() {
    T target = (T) this.target;
    super.unbind();

    target.tvTitle = null;
    target.lvAccoutData = null;
    target.btnMerge = null;
    target.llShowData = null;
    target.llListUrl = null;

    // Removing the listeners stops these views from holding the target through the anonymous
    // listeners.
    btnMergeView.setOnClickListener(null);
    btnMergeView = null;
    tvMergeView.setOnClickListener(null);
    tvMergeView = null;
  }
}
