/*
 * Binds the verification choice screen's views to the activity and sends taps on the fast and
 * ordinary rows to its single onClick method. The constructor stores each looked-up view on the
 * target and keeps the two row views here, each with its listener. unbind clears the fields and
 * removes those listeners, so it expects the constructor to have run first.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class RealnameAuthenticationActivity_ViewBinding<T extends RealnameAuthenticationActivity> extends BaseActivity_ViewBinding<T> {
  private View reFastView;

  private View reCommonView;

  @UiThread
  public RealnameAuthenticationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivFast = Utils.findRequiredViewAsType(source, R.id.ivFast, "field 'ivFast'", ImageView.class);
    target.ivCommom = Utils.findRequiredViewAsType(source, R.id.ivCommom, "field 'ivCommom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reFast, "field 'reFast' and method 'onClick'");
    target.reFast = Utils.castView(view, R.id.reFast, "field 'reFast'", RelativeLayout.class);
    reFastView = view;
    // The clicked view is passed through because onClick tells the rows apart by id. A
    // performClick on a row in the activity also reaches target.onClick through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reCommon, "field 'reCommon' and method 'onClick'");
    target.reCommon = Utils.castView(view, R.id.reCommon, "field 'reCommon'", RelativeLayout.class);
    reCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopArrow = Utils.findRequiredViewAsType(source, R.id.tvTopArrow, "field 'tvTopArrow'", ImageView.class);
    target.tvBtmArraw = Utils.findRequiredViewAsType(source, R.id.tvBtmArraw, "field 'tvBtmArraw'", ImageView.class);
    target.tvBtmStatus = Utils.findRequiredViewAsType(source, R.id.tvBtmStatus, "field 'tvBtmStatus'", TextView.class);
    target.tvTopStatus = Utils.findRequiredViewAsType(source, R.id.tvTopStatus, "field 'tvTopStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held before super.unbind() so the fields below can still be cleared.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.ivFast = null;
    target.ivCommom = null;
    target.reFast = null;
    target.reCommon = null;
    target.tvTopArrow = null;
    target.tvBtmArraw = null;
    target.tvBtmStatus = null;
    target.tvTopStatus = null;

    // Detaching the listeners drops their reference to the activity.
    reFastView.setOnClickListener(null);
    reFastView = null;
    reCommonView.setOnClickListener(null);
    reCommonView = null;
  }
}
