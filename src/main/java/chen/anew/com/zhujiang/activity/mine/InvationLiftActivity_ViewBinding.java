/*
 * Connects InvationLiftActivity's annotated fields and its invite() handler to views inside the
 * given source view, and undoes that in unbind. The constructor looks up each required id and
 * keeps btnRule's view so its listener can be removed later. unbind clears the three fields and
 * then that listener.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class InvationLiftActivity_ViewBinding<T extends InvationLiftActivity> extends BaseActivity_ViewBinding<T> {
  private View btnRuleView;

  @UiThread
  public InvationLiftActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the btnRule field and the invite() handler. The debouncing listener
    // ignores clicks that arrive too soon after one already handled.
    view = Utils.findRequiredView(source, R.id.btnRule, "field 'btnRule' and method 'invite'");
    target.btnRule = Utils.castView(view, R.id.btnRule, "field 'btnRule'", Button.class);
    btnRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    target.btnPersonNum = Utils.findRequiredViewAsType(source, R.id.btnPersonNum, "field 'btnPersonNum'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.btnRule = null;
    target.btnPersonNum = null;

    // Removing the listener drops its reference to the target, so the activity is no longer held
    // through the button after unbinding.
    btnRuleView.setOnClickListener(null);
    btnRuleView = null;
  }
}
