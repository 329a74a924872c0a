/*
 * Connects RegisterTwoActivity's view fields to views found under source and routes next_btn
 * clicks to target.onClick. unbind clears those fields and removes the click listener. super runs
 * first so base bindings exist before these.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class RegisterTwoActivity_ViewBinding<T extends RegisterTwoActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689755;

  @UiThread
  public RegisterTwoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws if the id is absent or the view has another type, so layout and fields
    // must agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.etInputAmout, "field 'password'", EditText.class);
    target.confirmRdbtn = Utils.findRequiredViewAsType(source, R.id.confirm_rdbtn, "field 'confirmRdbtn'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    // Kept so unbind can detach the listener from this same view.
    view2131689755 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xieyi_tv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyi_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.phoneEt = null;
    target.password = null;
    target.confirmRdbtn = null;
    target.nextBtn = null;
    target.xieyi_tv = null;

    view2131689755.setOnClickListener(null);
    view2131689755 = null;
  }
}
