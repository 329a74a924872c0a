/*
 * Binds the reset-password screen. The title, phone tag, two password inputs, form container and
 * OK button go into ResetPasswdActivity fields. The button calls the activity's no-argument
 * onClick(), so that handler must read the inputs from those fields rather than from the tapped
 * view.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ResetPasswdActivity_ViewBinding<T extends ResetPasswdActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ResetPasswdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.phoneTag = Utils.findRequiredViewAsType(source, R.id.phone_tag, "field 'phoneTag'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // etPasswordComfim keeps its spelling, because the name must match the activity's field.
    target.etPasswordComfim = Utils.findRequiredViewAsType(source, R.id.etPasswordComfim, "field 'etPasswordComfim'", EditText.class);
    target.emailLoginForm = Utils.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onClick'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is dropped because onClick() takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.phoneTag = null;
    target.etPassword = null;
    target.etPasswordComfim = null;
    target.emailLoginForm = null;
    target.btnOK = null;

    // btnOKView is the same object as target.btnOK. It is kept separately because the activity's
    // field has already been nulled above.
    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }

  private View btnOKView;
}
