/*
 * Attaches a SetActivity to its settings layout. The title and version text views go into activity
 * fields. Five rows, identified by their layout ids, each get a debounced listener that calls the
 * activity's onClick(View) with the tapped row. The rows are held only in private fields of this
 * binding, and unbind() clears each listener and reference in turn.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class SetActivity_ViewBinding<T extends SetActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // tvTitle and tvVersion are the only views handed to the activity. The rows are needed here
    // only for click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // Every row shares the same onClick target, so the activity must tell rows apart by the View
    // it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.shoushimanager_relayout, "method 'onClick'");
    shoushimanagerRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpfeedback_relayout, "method 'onClick'");
    helpfeedbackRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goscore_relayout, "method 'onClick'");
    goscoreRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onzhujiang_relayout, "method 'onClick'");
    onzhujiangRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionnum_relayout, "method 'onClick'");
    versionnumRelayoutView = view;
    // The last row is wired the same way. Adding a row means adding a lookup, a private field and
    // a matching clear in unbind().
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
    target.tvVersion = null;

    // These five clears must match the five lookups above. A row left out here would keep its
    // listener and, through it, its hold on target.
    shoushimanagerRelayoutView.setOnClickListener(null);
    shoushimanagerRelayoutView = null;
    helpfeedbackRelayoutView.setOnClickListener(null);
    helpfeedbackRelayoutView = null;
    goscoreRelayoutView.setOnClickListener(null);
    goscoreRelayoutView = null;
    onzhujiangRelayoutView.setOnClickListener(null);
    onzhujiangRelayoutView = null;
    versionnumRelayoutView.setOnClickListener(null);
    versionnumRelayoutView = null;
  }

  private View shoushimanagerRelayoutView;
  private View helpfeedbackRelayoutView;
  private View goscoreRelayoutView;
  private View onzhujiangRelayoutView;
  private View versionnumRelayoutView;
}
