/*
 * Butter Knife view binding for GesturePatternActivity. It assigns ten views by id to the
 * activity's fields and attaches debouncing click listeners to three more views. The reset button
 * calls resetLockPattern, while the forgot-password and other-login texts both call onClick. The
 * three clickable views are kept only in this binding's private fields, so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

public class GesturePatternActivity_ViewBinding<T extends GesturePatternActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clickable views with no matching activity field. They exist only so unbind can remove their
   * listeners.
   */
  private View resetBtnView;
  private View tvForgetPswView;
  private View tvLoginOtherTyeView;

  /**
   * The target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public GesturePatternActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each required lookup throws if its id is missing or the view is of another type, so the
    // activity's layout must contain all of them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.lockPatterIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatterIndicator'", LockPatternIndicator.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.tvGesLoginName = Utils.findRequiredViewAsType(source, R.id.tvGesLoginName, "field 'tvGesLoginName'", TextView.class);
    target.reSetting = Utils.findRequiredViewAsType(source, R.id.reSetting, "field 'reSetting'", RelativeLayout.class);
    target.llGesLogin = Utils.findRequiredViewAsType(source, R.id.llGesLogin, "field 'llGesLogin'", LinearLayout.class);
    // The reset button is bound only as a click target, so the lookup is untyped and no cast or
    // activity field is needed.
    view = Utils.findRequiredView(source, R.id.resetBtn, "method 'resetLockPattern'");
    resetBtnView = view;
    // Debouncing drops a second tap that arrives before the first tap's reset has run on the main
    // thread, so resetLockPattern runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetLockPattern();
      }
    });
    // Both text views forward to the same target.onClick, which tells them apart with a switch on
    // the view id.
    view = Utils.findRequiredView(source, R.id.tvForgetPsw, "method 'onClick'");
    tvForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginOtherTye, "method 'onClick'");
    tvLoginOtherTyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the ten fields below can be nulled even after the base
    // binding has released its own reference.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.messageTv = null;
    target.lockPatternView = null;
    target.lockPatterIndicator = null;
    target.btnNext = null;
    target.tvRemind = null;
    target.llLogin = null;
    target.tvGesLoginName = null;
    target.reSetting = null;
    target.llGesLogin = null;

    // Each listener holds the activity, so it is removed from its view before the view reference
    // is dropped. A second unbind would fail on these nulled fields.
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    tvForgetPswView.setOnClickListener(null);
    tvForgetPswView = null;
    tvLoginOtherTyeView.setOnClickListener(null);
    tvLoginOtherTyeView = null;
  }
}
