/*
 * Attaches OrderItemActivity's order-detail views, the payment card, the detail ListView and the
 * pay button from the layout, and wires the button's clicks to target.onClick(). Each lookup fails
 * with a message naming the field if the id is missing or its view is of the wrong type. unbind
 * releases the base binding, nulls every field and removes the button's listener. The constructor
 * must run before unbind, because unbind reads the stored button view.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class OrderItemActivity_ViewBinding<T extends OrderItemActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View immediatepaymentBtnView;

  @UiThread
  public OrderItemActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ordernoTv = Utils.findRequiredViewAsType(source, R.id.orderno_tv, "field 'ordernoTv'", TextView.class);
    target.respectivesumsTv = Utils.findRequiredViewAsType(source, R.id.respectivesums_tv, "field 'respectivesumsTv'", TextView.class);
    target.insuranceproductTv = Utils.findRequiredViewAsType(source, R.id.insuranceproduct_tv, "field 'insuranceproductTv'", TextView.class);
    target.effectivedateTv = Utils.findRequiredViewAsType(source, R.id.effectivedate_tv, "field 'effectivedateTv'", TextView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.documenttypeTv = Utils.findRequiredViewAsType(source, R.id.documenttype_tv, "field 'documenttypeTv'", TextView.class);
    target.identificationnumberTv = Utils.findRequiredViewAsType(source, R.id.identificationnumber_tv, "field 'identificationnumberTv'", TextView.class);
    target.phonecodeTv = Utils.findRequiredViewAsType(source, R.id.phonecode_tv, "field 'phonecodeTv'", TextView.class);
    target.insurancenameTv = Utils.findRequiredViewAsType(source, R.id.insurancename_tv, "field 'insurancenameTv'", TextView.class);
    target.protectionperiodTv = Utils.findRequiredViewAsType(source, R.id.protectionperiod_tv, "field 'protectionperiodTv'", TextView.class);
    target.paymentmethodsTv = Utils.findRequiredViewAsType(source, R.id.paymentmethods_tv, "field 'paymentmethodsTv'", TextView.class);
    target.insuranceTv = Utils.findRequiredViewAsType(source, R.id.insurance_tv, "field 'insuranceTv'", TextView.class);
    target.immediatepaymentCardview = Utils.findRequiredViewAsType(source, R.id.immediatepayment_cardview, "field 'immediatepaymentCardview'", CardView.class);
    target.lvShowOrderDetailData = Utils.findRequiredViewAsType(source, R.id.lvShowOrderDetailData, "field 'lvShowOrderDetailData'", ListView.class);
    // Found first as a plain View for the listener and then cast for the field; its error message
    // names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.immediatepayment_btn, "field 'immediatepaymentBtn' and method 'onClick'");
    target.immediatepaymentBtn = Utils.castView(view, R.id.immediatepayment_btn, "field 'immediatepaymentBtn'", Button.class);
    immediatepaymentBtnView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap calls target.onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Base fields are released first, then this class's fields are cleared.
    super.unbind();
    target.tvTitle = null;
    target.ordernoTv = null;
    target.respectivesumsTv = null;
    target.insuranceproductTv = null;
    target.effectivedateTv = null;
    target.usernameTv = null;
    target.documenttypeTv = null;
    target.identificationnumberTv = null;
    target.phonecodeTv = null;
    target.insurancenameTv = null;
    target.protectionperiodTv = null;
    target.paymentmethodsTv = null;
    target.insuranceTv = null;
    target.immediatepaymentCardview = null;
    target.lvShowOrderDetailData = null;
    target.immediatepaymentBtn = null;

    // Removing the listener stops the button from holding the anonymous listener, which captures
    // target; the stored view is then dropped.
    immediatepaymentBtnView.setOnClickListener(null);
    immediatepaymentBtnView = null;
  }
}
