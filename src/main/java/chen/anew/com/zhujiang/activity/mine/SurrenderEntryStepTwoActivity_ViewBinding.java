/*
 * Binds a SurrenderEntryStepTwoActivity's progress bar, input field, amount, account and info
 * texts, and routes clicks on the send-auth-code view and the next button to the activity's
 * onClick(View). The two clickable views are kept in private fields, so unbind can detach their
 * listeners after the target's fields have been cleared.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;
import chen.anew.com.zhujiang.widget.StateProgressBar;

public class SurrenderEntryStepTwoActivity_ViewBinding<T extends SurrenderEntryStepTwoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SurrenderEntryStepTwoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // view is reused for each clickable lookup: first for the send-code view, later for the next
    // button.
    View view;
    target.usageStateprogressbar = Utils.findRequiredViewAsType(source, R.id.usage_stateprogressbar, "field 'usageStateprogressbar'", StateProgressBar.class);
    // The field named password is bound to the view with id etInputAmout, so the field name and
    // the id do not match and both must be checked when either changes.
    target.password = Utils.findRequiredViewAsType(source, R.id.etInputAmout, "field 'password'", EditText.class);
    // One lookup serves both the field and the click binding, and this description string appears
    // in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnSendAuthCode, "field 'btnSendAuthCode' and method 'onClick'");
    // castView checks the found view against TextView and fails with this field name if the view
    // is of another type.
    target.btnSendAuthCode = Utils.castView(view, R.id.btnSendAuthCode, "field 'btnSendAuthCode'", TextView.class);
    // The view is kept so that unbind can remove this listener even after target.btnSendAuthCode
    // has been nulled.
    btnSendAuthCodeView = view;
    // DebouncingOnClickListener ignores clicks on any bound view until the main thread re-enables
    // clicking, so a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmountFour = Utils.findRequiredViewAsType(source, R.id.tvAmountFour, "field 'tvAmountFour'", TextView.class);
    target.tvAmoutOne = Utils.findRequiredViewAsType(source, R.id.tvAmoutOne, "field 'tvAmoutOne'", TextView.class);
    target.tvAmountTwo = Utils.findRequiredViewAsType(source, R.id.tvAmountTwo, "field 'tvAmountTwo'", TextView.class);
    target.tvAmountThree = Utils.findRequiredViewAsType(source, R.id.tvAmountThree, "field 'tvAmountThree'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvAccountOwnner = Utils.findRequiredViewAsType(source, R.id.tvAccountOwnner, "field 'tvAccountOwnner'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // llAmountLine is bound as a plain View, so a view of any type with that id passes the lookup.
    target.llAmountLine = Utils.findRequiredViewAsType(source, R.id.llAmountLine, "field 'llAmountLine'", View.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.llAmount, "field 'llAmount'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The next button has no field on the target; only its click is bound, and the view is held in
    // nextBtnView.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    nextBtnView = view;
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
    // The local copy lets the target's fields be cleared below, whatever super.unbind() does to
    // this.target.
    super.unbind();

    target.usageStateprogressbar = null;
    target.password = null;
    target.btnSendAuthCode = null;
    target.tvTitle = null;
    target.tvAmountFour = null;
    target.tvAmoutOne = null;
    target.tvAmountTwo = null;
    target.tvAmountThree = null;
    target.tvAccount = null;
    target.tvAccountOwnner = null;
    target.tvPhone = null;
    target.llAmountLine = null;
    target.llAmount = null;
    target.tvInfo = null;
    target.textView = null;

    // Listeners are removed last, through the views saved at bind time, so the click wrappers no
    // longer hold the target.
    btnSendAuthCodeView.setOnClickListener(null);
    btnSendAuthCodeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }

  private View btnSendAuthCodeView;
  private View nextBtnView;
}
