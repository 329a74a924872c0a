/*
 * Binds LoginActivity's views and click handlers from a root view, then releases them. The
 * constructor first lets BaseActivity_ViewBinding bind its part, then looks up each id in source,
 * casts the view to the declared widget type and stores it in a field on target. A failed lookup
 * throws, so every id must exist in the layout. For seven clickable views it also keeps the raw
 * View in a private field and installs a debouncing listener that forwards to the target's
 * handler. unbind undoes both steps: it nulls the fourteen target fields, then detaches and drops
 * the seven stored listeners.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;
import chen.anew.com.zhujiang.widget.EditSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted description is used only in the exception message when the id is missing or the
    // view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditSpinner.class);
    // The password field is bound to R.id.etInputAmout, so renaming that id in the layout breaks
    // this lookup.
    target.password = Utils.findRequiredViewAsType(source, R.id.etInputAmout, "field 'password'", EditText.class);
    // The view is found as a plain View first, so the same reference can be cast into the field
    // and also kept in forgetTvView for removing the listener in unbind.
    View view = Utils.findRequiredView(source, R.id.forget_tv, "field 'forgetTv' and method 'onClick'");
    target.forgetTv = Utils.castView(view, R.id.forget_tv, "field 'forgetTv'", TextView.class);
    forgetTvView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdTag = Utils.findRequiredViewAsType(source, R.id.pwd_tag, "field 'pwdTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_login_tv, "field 'phoneLoginTv' and method 'onClick'");
    target.phoneLoginTv = Utils.castView(view, R.id.phone_login_tv, "field 'phoneLoginTv'", TextView.class);
    phoneLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emailLoginForm = Utils.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
    // Unlike the other clickable views, this one forwards to target.toSign() instead of
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.noaccount_tag, "field 'noaccountTag' and method 'toSign'");
    target.noaccountTag = Utils.castView(view, R.id.noaccount_tag, "field 'noaccountTag'", TextView.class);
    noaccountTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechatLogin, "field 'ivWechatLogin' and method 'onClick'");
    target.ivWechatLogin = Utils.castView(view, R.id.ivWechatLogin, "field 'ivWechatLogin'", ImageView.class);
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlipayLogin, "field 'ivAlipayLogin' and method 'onClick'");
    target.ivAlipayLogin = Utils.castView(view, R.id.ivAlipayLogin, "field 'ivAlipayLogin'", ImageView.class);
    ivAlipayLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShowPsw, "field 'ivShowPsw' and method 'onClick'");
    target.ivShowPsw = Utils.castView(view, R.id.ivShowPsw, "field 'ivShowPsw'", ImageView.class);
    ivShowPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument onClick() overload, so the clicked view is not
        // passed on.
        target.onClick();
      }
    });
    target.reOtherTypeLogin = Utils.findRequiredViewAsType(source, R.id.reOtherTypeLogin, "field 'reOtherTypeLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below are cleared on
    // the same target whatever the base class resets.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.headImg = null;
    target.email = null;
    target.password = null;
    target.forgetTv = null;
    target.loginBtn = null;
    target.pwdTag = null;
    target.phoneLoginTv = null;
    target.emailLoginForm = null;
    target.noaccountTag = null;
    target.ivWechatLogin = null;
    target.ivAlipayLogin = null;
    target.ivShowPsw = null;
    target.reOtherTypeLogin = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures target.
    forgetTvView.setOnClickListener(null);
    forgetTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    phoneLoginTvView.setOnClickListener(null);
    phoneLoginTvView = null;
    noaccountTagView.setOnClickListener(null);
    noaccountTagView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    ivAlipayLoginView.setOnClickListener(null);
    ivAlipayLoginView = null;
    ivShowPswView.setOnClickListener(null);
    ivShowPswView = null;
  }

  /**
   * These are kept only so that unbind can detach the listeners set in the constructor.
   */
  private View forgetTvView;
  private View loginBtnView;
  private View phoneLoginTvView;
  private View noaccountTagView;
  private View ivWechatLoginView;
  private View ivAlipayLoginView;
  private View ivShowPswView;
}
