/*
 * Wires a RegisterOneActivity to its layout. The phone and password inputs, the title and two
 * buttons are assigned to activity fields. The next and send buttons forward taps to the
 * activity's onClick(View). unbind() clears both listeners and nulls every field set here.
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

public class RegisterOneActivity_ViewBinding<T extends RegisterOneActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public RegisterOneActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    // The password input uses the id etInputAmout, the same id the forget-password binding uses
    // for its password field.
    target.password = Utils.findRequiredViewAsType(source, R.id.etInputAmout, "field 'password'", EditText.class);
    // The description string names both the field and the method that need next_btn. It ends up in
    // the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is looked up between the buttons. The order of these lookups does not change the
    // result, since each one is independent.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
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

    target.phoneEt = null;
    target.password = null;
    target.nextBtn = null;
    target.tvTitle = null;
    target.sendBtn = null;

    // Each listener is cleared before its reference is dropped, since this reference is the
    // binding's only handle to the view.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }

  private View nextBtnView;
  private View sendBtnView;
}
