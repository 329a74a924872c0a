/*
 * Butter Knife binding for ModifyPwdActivity. It assigns the title and the three password fields,
 * and it attaches a debouncing click listener to the complete button that calls the activity's
 * onClick. unbind nulls the fields and removes the listener, so the button no longer refers back
 * to the activity.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View completeBtn;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.oldpwdEt = Utils.findRequiredViewAsType(source, R.id.oldpwd_et, "field 'oldpwdEt'", EditText.class);
    target.newpwdEt = Utils.findRequiredViewAsType(source, R.id.newpwd_et, "field 'newpwdEt'", EditText.class);
    target.confirmpwdEt = Utils.findRequiredViewAsType(source, R.id.confirmpwd_et, "field 'confirmpwdEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    completeBtn = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // quick double tap does not send the change request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so this anonymous listener can capture it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.oldpwdEt = null;
    target.newpwdEt = null;
    target.confirmpwdEt = null;

    // The listener holds target, so leaving it attached would keep the activity reachable from the
    // button after unbinding.
    completeBtn.setOnClickListener(null);
    completeBtn = null;
  }
}
