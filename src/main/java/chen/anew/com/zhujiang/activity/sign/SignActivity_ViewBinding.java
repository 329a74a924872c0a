/*
 * Connects SignActivity's annotated fields and click handlers to views in its layout, and undoes
 * that on unbind. The constructor looks up each id in source, fails if a required view is absent,
 * and assigns the fields. It keeps the three clickable views so that unbind can clear their
 * listeners and drop every reference.
 */
package chen.anew.com.zhujiang.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class SignActivity_ViewBinding<T extends SignActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the listeners set in the constructor.
   */
  private View view2131690036;

  private View view2131690039;

  private View view2131690038;

  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the myPoints field and the click method, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.linearLayout2, "field 'myPoints' and method 'click'");
    target.myPoints = view;
    view2131690036 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // re-enables clicks after the previous one, across all bound views, so a quick double tap
    // fires only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tvSignDays, "field 'tvSignDays'", TextView.class);
    target.tvMyPoints = Utils.findRequiredViewAsType(source, R.id.tvMyPoints, "field 'tvMyPoints'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    // signLayout and tvRules have no field; each view is found only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.signLayout, "method 'signClick'");
    view2131690039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRules, "method 'toRule'");
    view2131690038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRule();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind runs, so the fields below are still cleared on the
    // activity even if the base drops its own reference.
    T target = this.target;
    super.unbind();

    target.myPoints = null;
    target.tvTitle = null;
    target.tvSignDays = null;
    target.tvMyPoints = null;
    target.tvTips = null;
    target.tvSign = null;
    target.widget = null;

    view2131690036.setOnClickListener(null);
    view2131690036 = null;
    view2131690039.setOnClickListener(null);
    view2131690039 = null;
    view2131690038.setOnClickListener(null);
    view2131690038 = null;
  }
}
