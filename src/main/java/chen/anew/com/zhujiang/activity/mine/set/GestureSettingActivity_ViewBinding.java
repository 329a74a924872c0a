/*
 * Connects a GestureSettingActivity to its layout. The title, a SwitchButton toggle, a divider
 * view and two RelativeLayout rows are looked up and assigned to activity fields. Both rows
 * forward taps to the activity's onClick(View), which gets the tapped row as its argument to tell
 * them apart. The binding keeps the two rows itself so unbind() can remove their listeners.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

import com.suke.widget.SwitchButton;

public class GestureSettingActivity_ViewBinding<T extends GestureSettingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GestureSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The typed lookup throws if the view with id btnSwitch is missing or is not a SwitchButton.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rlPswSetting, "field 'rlPswSetting' and method 'onClick'");
    target.rlPswSetting = Utils.castView(view, R.id.rlPswSetting, "field 'rlPswSetting'", RelativeLayout.class);
    rlPswSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line is requested as a plain View, so any view class under that id is accepted.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    // This row is stored on the activity and also gets a listener, so it is fetched once, cast,
    // and kept in rlPswSwitchView.
    view = Utils.findRequiredView(source, R.id.rlPswSwitch, "field 'rlPswSwitch' and method 'onClick'");
    target.rlPswSwitch = Utils.castView(view, R.id.rlPswSwitch, "field 'rlPswSwitch'", RelativeLayout.class);
    rlPswSwitchView = view;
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

    target.tvTitle = null;
    target.btnSwitch = null;
    target.rlPswSetting = null;
    target.line = null;
    target.rlPswSwitch = null;

    // Only the two clickable rows had listeners set, so only they need clearing here. The other
    // fields are just nulled above.
    rlPswSettingView.setOnClickListener(null);
    rlPswSettingView = null;
    rlPswSwitchView.setOnClickListener(null);
    rlPswSwitchView = null;
  }

  private View rlPswSettingView;
  private View rlPswSwitchView;
}
