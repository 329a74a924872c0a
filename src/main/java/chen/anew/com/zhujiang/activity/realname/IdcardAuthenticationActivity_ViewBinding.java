/*
 * Wires the ID card verification screen's views to the activity's fields and three click handlers,
 * then undoes that wiring. The constructor looks up each view in source and stores it on the
 * target. For the send-code radio button, the next button and the date button, it also keeps the
 * view here and attaches a listener that calls the matching activity method. unbind clears the
 * activity's view fields and detaches those three listeners, so the constructor must have run
 * first.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class IdcardAuthenticationActivity_ViewBinding<T extends IdcardAuthenticationActivity> extends BaseActivity_ViewBinding<T> {
  private View rbtnSendcodeView;

  private View btnNextView;

  private View checkdateBtnView;

  @UiThread
  public IdcardAuthenticationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type, so
    // the layout and these field types must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
    target.etIDcardNo = Utils.findRequiredViewAsType(source, R.id.etIDcardNo, "field 'etIDcardNo'", EditText.class);
    target.tvVerificationcode = Utils.findRequiredViewAsType(source, R.id.tvVerificationcode, "field 'tvVerificationcode'", TextView.class);
    // The view is kept in a field so unbind can remove its listener later; the description names
    // both the field and the method, for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.rbtnSendcode, "field 'rbtnSendcode' and method 'onLongDate'");
    target.rbtnSendcode = Utils.castView(view, R.id.rbtnSendcode, "field 'rbtnSendcode'", RadioButton.class);
    rbtnSendcodeView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so one
    // double tap does not run onLongDate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLongDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.emailLoginForm = Utils.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkdate_btn, "field 'checkdateBtn' and method 'onCheckDate'");
    target.checkdateBtn = Utils.castView(view, R.id.checkdate_btn, "field 'checkdateBtn'", Button.class);
    checkdateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckDate();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the null assignments below still reach the
    // activity.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.tvName = null;
    target.etRealName = null;
    target.tvIdCardNo = null;
    target.etIDcardNo = null;
    target.tvVerificationcode = null;
    target.rbtnSendcode = null;
    target.btnNext = null;
    target.emailLoginForm = null;
    target.checkdateBtn = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, and through
    // them the activity.
    rbtnSendcodeView.setOnClickListener(null);
    rbtnSendcodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    checkdateBtnView.setOnClickListener(null);
    checkdateBtnView = null;
  }
}
