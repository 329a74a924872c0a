/*
 * Connects MineFragment's inflated layout to the fragment. The constructor looks up each required
 * view by id, stores twenty of them in the fragment's fields and sends clicks on eleven of them to
 * the fragment's single onClick(View) handler. Each clickable view is also kept in a private field
 * of this binding. Two of them, reMyTask and reMyPrize, have no field on the fragment, and unbind
 * needs every one of them to remove its listener. The constructor runs first, on the UI thread,
 * and unbind undoes it once when the fragment's view goes away.
 */
package chen.anew.com.zhujiang.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseFragment_ViewBinding;

/**
 * Generic over T so the same binding also serves subclasses of MineFragment. The private fields
 * below are the views that received a click listener, kept only so unbind can detach them.
 */
public class MineFragment_ViewBinding<T extends MineFragment> extends BaseFragment_ViewBinding<T> {
  private View qiandaoRelayoutView;
  private View orderRelayoutView;
  private View baodanRelayoutView;
  private View shouliRelayoutView;
  private View baodansearchRelayoutView;
  private View setRelayoutView;
  private View invitationFreindRelayoutView;
  private View licaiLinearView;
  private View jifenLinearView;
  private View reMyTaskView;
  private View reMyPrizeView;

  /**
   * Must run after the layout is inflated. If an id is missing from source, or a view has the
   * wrong type, the lookup throws instead of leaving a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.loginImageview = Utils.findRequiredViewAsType(source, R.id.login_imageview, "field 'loginImageview'", ImageView.class);
    View view;
    // The view is looked up once as a plain View, then cast and stored. The same object serves as
    // the fragment field, the holder kept here and the click source. The description string is
    // used only in the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.qiandao_relayout, "field 'qiandaoRelayout' and method 'onClick'");
    target.qiandaoRelayout = Utils.castView(view, R.id.qiandao_relayout, "field 'qiandaoRelayout'", RelativeLayout.class);
    qiandaoRelayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled on the main thread, so a fast double tap reaches onClick once. The clicked view
    // is passed on so one handler can serve all eleven views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_relayout, "field 'orderRelayout' and method 'onClick'");
    target.orderRelayout = Utils.castView(view, R.id.order_relayout, "field 'orderRelayout'", RelativeLayout.class);
    orderRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baodan_relayout, "field 'baodanRelayout' and method 'onClick'");
    target.baodanRelayout = Utils.castView(view, R.id.baodan_relayout, "field 'baodanRelayout'", RelativeLayout.class);
    baodanRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouli_relayout, "field 'shouliRelayout' and method 'onClick'");
    target.shouliRelayout = Utils.castView(view, R.id.shouli_relayout, "field 'shouliRelayout'", RelativeLayout.class);
    shouliRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baodansearch_relayout, "field 'baodansearchRelayout' and method 'onClick'");
    target.baodansearchRelayout = Utils.castView(view, R.id.baodansearch_relayout, "field 'baodansearchRelayout'", RelativeLayout.class);
    baodansearchRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_relayout, "field 'setRelayout' and method 'onClick'");
    target.setRelayout = Utils.castView(view, R.id.set_relayout, "field 'setRelayout'", RelativeLayout.class);
    setRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment field keeps its underscore name while the private holder here is camel-cased;
    // both refer to the same view.
    view = Utils.findRequiredView(source, R.id.invitation_freind_relayout, "field 'invitation_freind_relayout' and method 'onClick'");
    target.invitation_freind_relayout = Utils.castView(view, R.id.invitation_freind_relayout, "field 'invitation_freind_relayout'", RelativeLayout.class);
    invitationFreindRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.licai_linear, "field 'licaiLinear' and method 'onClick'");
    target.licaiLinear = Utils.castView(view, R.id.licai_linear, "field 'licaiLinear'", LinearLayout.class);
    licaiLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_linear, "field 'jifenLinear' and method 'onClick'");
    target.jifenLinear = Utils.castView(view, R.id.jifen_linear, "field 'jifenLinear'", LinearLayout.class);
    jifenLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only looked up and cast, with no listener, so unbind just clears the
    // fragment's fields for them.
    target.baodanTag = Utils.findRequiredViewAsType(source, R.id.baodan_tag, "field 'baodanTag'", ImageView.class);
    target.shouliTag = Utils.findRequiredViewAsType(source, R.id.shouli_tag, "field 'shouliTag'", ImageView.class);
    target.baodansearchTag = Utils.findRequiredViewAsType(source, R.id.baodansearch_tag, "field 'baodansearchTag'", ImageView.class);
    target.setTag = Utils.findRequiredViewAsType(source, R.id.set_tag, "field 'setTag'", ImageView.class);
    target.tvUnpay = Utils.findRequiredViewAsType(source, R.id.tvUnpay, "field 'tvUnpay'", TextView.class);
    target.tvPayed = Utils.findRequiredViewAsType(source, R.id.tvPayed, "field 'tvPayed'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tvSignDays, "field 'tvSignDays'", TextView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
    // Click-only binding: the view is not stored on the fragment, so this private field is the
    // only reference unbind has for removing the listener.
    view = Utils.findRequiredView(source, R.id.reMyTask, "method 'onClick'");
    reMyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reMyPrize, "method 'onClick'");
    reMyPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Meant to run once. It clears the fragment's twenty view fields, then detaches every listener
   * and nulls the private holders, so a second call would dereference null holders.
   */
  @Override
  public void unbind() {
    // Taken before super.unbind() so the target is still at hand for the clearing below, whatever
    // the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // Clearing these fields stops the fragment from holding views of a destroyed layout; fragment
    // code that runs after this sees nulls.
    target.loginImageview = null;
    target.qiandaoRelayout = null;
    target.orderRelayout = null;
    target.baodanRelayout = null;
    target.shouliRelayout = null;
    target.baodansearchRelayout = null;
    target.setRelayout = null;
    target.invitation_freind_relayout = null;
    target.licaiLinear = null;
    target.jifenLinear = null;
    target.baodanTag = null;
    target.shouliTag = null;
    target.baodansearchTag = null;
    target.setTag = null;
    target.tvUnpay = null;
    target.tvPayed = null;
    target.tvMoney = null;
    target.tvPoints = null;
    target.tvSignDays = null;
    target.ivCircle = null;

    // Removing each listener breaks the link from view to listener to fragment, so these views no
    // longer keep the fragment reachable through their callbacks.
    qiandaoRelayoutView.setOnClickListener(null);
    qiandaoRelayoutView = null;
    orderRelayoutView.setOnClickListener(null);
    orderRelayoutView = null;
    baodanRelayoutView.setOnClickListener(null);
    baodanRelayoutView = null;
    shouliRelayoutView.setOnClickListener(null);
    shouliRelayoutView = null;
    baodansearchRelayoutView.setOnClickListener(null);
    baodansearchRelayoutView = null;
    setRelayoutView.setOnClickListener(null);
    setRelayoutView = null;
    invitationFreindRelayoutView.setOnClickListener(null);
    invitationFreindRelayoutView = null;
    licaiLinearView.setOnClickListener(null);
    licaiLinearView = null;
    jifenLinearView.setOnClickListener(null);
    jifenLinearView = null;
    reMyTaskView.setOnClickListener(null);
    reMyTaskView = null;
    reMyPrizeView.setOnClickListener(null);
    reMyPrizeView = null;
  }
}
