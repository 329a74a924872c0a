/*
 * Wires the views and click handlers of the first withdrawal/surrender step screen into its
 * activity, and undoes that wiring on unbind. The constructor looks up each required view by id,
 * casts it, and stores it in the target's fields. It routes clicks on both buttons to the target's
 * single onClick. unbind clears those fields and detaches the listeners that the constructor
 * installed.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;
import chen.anew.com.zhujiang.widget.StateProgressBar;

public class SurrenderEntryStepOneActivity_ViewBinding<T extends SurrenderEntryStepOneActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Both clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View view2131690060;
  private View view2131689755;

  @UiThread
  public SurrenderEntryStepOneActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup fails at bind time if the id is missing from the layout; the quoted
    // description names the field in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.usageStateprogressbar = Utils.findRequiredViewAsType(source, R.id.usage_stateprogressbar, "field 'usageStateprogressbar'", StateProgressBar.class);
    target.insurednoTv = Utils.findRequiredViewAsType(source, R.id.insuredno_tv, "field 'insurednoTv'", TextView.class);
    target.productnameTv = Utils.findRequiredViewAsType(source, R.id.productname_tv, "field 'productnameTv'", TextView.class);
    target.accountAmount = Utils.findRequiredViewAsType(source, R.id.accountAmount, "field 'accountAmount'", TextView.class);
    target.etInputAmout = Utils.findRequiredViewAsType(source, R.id.etInputAmout, "field 'etInputAmout'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.allamount_btn, "field 'btnAllamount' and method 'onClick'");
    target.btnAllamount = Utils.castView(view, R.id.allamount_btn, "field 'btnAllamount'", Button.class);
    view2131690060 = view;
    // The debouncing listener filters rapid repeat taps; both buttons forward to the same
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // next_btn is bound only to the click method, so the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind, so the nulling below acts on the same
    // object that was bound.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.usageStateprogressbar = null;
    target.insurednoTv = null;
    target.productnameTv = null;
    target.accountAmount = null;
    target.etInputAmout = null;
    target.btnAllamount = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the detached
    // views no longer reference the activity.
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
  }
}
