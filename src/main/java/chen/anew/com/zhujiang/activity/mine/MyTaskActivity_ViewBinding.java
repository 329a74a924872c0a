/*
 * Binds MyTaskActivity's views and click handlers, then releases them. The constructor lets the
 * base class bind first, then fills each activity field from the source view by id. For tvLogin,
 * tvQuery, tvSign and tvAuth it also installs a debounced click listener that forwards to
 * onViewClicked. Those four views are also kept in fields here, so unbind can detach their
 * listeners after nulling the activity's fields.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class MyTaskActivity_ViewBinding<T extends MyTaskActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four references exist only so that unbind can remove the click listeners after the
   * activity fields are cleared.
   */
  private View tvLoginView;
  private View tvQueryView;
  private View tvSignView;
  private View tvAuthView;

  @UiThread
  public MyTaskActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.ivLogin, "field 'ivLogin'", ImageView.class);
    // The view is found as a plain View first, so that the same instance fills the field and
    // receives the listener. The message names both the field and the method, for a clear error if
    // the id is missing.
    View view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, which tells the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.ivQuery = Utils.findRequiredViewAsType(source, R.id.ivQuery, "field 'ivQuery'", ImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.ivAuth, "field 'ivAuth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvQuery, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = Utils.castView(view, R.id.tvQuery, "field 'tvQuery'", TextView.class);
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuth, "field 'tvAuth' and method 'onViewClicked'");
    target.tvAuth = Utils.castView(view, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // dayItemCard is bound as a plain View with no type check.
    target.dayItemCard = Utils.findRequiredView(source, R.id.day_item_card, "field 'dayItemCard'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, because the activity fields must still be cleared
    // after super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.ivLogin = null;
    target.tvLogin = null;
    target.ivQuery = null;
    target.ivSign = null;
    target.ivAuth = null;
    target.tvQuery = null;
    target.tvSign = null;
    target.tvAuth = null;
    target.tvRightTitle = null;
    target.llContent = null;
    target.dayItemCard = null;
    target.tvTitle = null;

    // Clearing the listeners drops the anonymous classes that hold the target. These view fields
    // are non-null only between construction and the first unbind.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
  }
}
