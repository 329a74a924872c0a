/*
 * Links a PhoneLoginActivity to its login layout. The title, name label, phone input and code
 * input are assigned to activity fields. The send-code and login controls are stored on the
 * activity and also routed to its shared onClick(View). The binding keeps its own references to
 * those two controls so unbind() can detach their listeners.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PhoneLoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", EditText.class);
    target.etVerificationcode = Utils.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendcode, "field 'btnSendcode' and method 'onClick'");
    // btnSendcode is cast to TextView rather than Button, so any TextView subclass under that id
    // works.
    target.btnSendcode = Utils.castView(view, R.id.btnSendcode, "field 'btnSendcode'", TextView.class);
    btnSendcodeView = view;
    // Both controls call the same handler, and the activity tells them apart by the View passed
    // in. Debouncing keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.tvName = null;
    target.etPhoneNo = null;
    target.etVerificationcode = null;
    target.btnSendcode = null;
    target.btnLogin = null;

    // The fields are nulled first and the listeners cleared after. Both steps assume the
    // constructor ran and unbind() has not been called before.
    btnSendcodeView.setOnClickListener(null);
    btnSendcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }

  private View btnSendcodeView;
  private View btnLoginView;
}
