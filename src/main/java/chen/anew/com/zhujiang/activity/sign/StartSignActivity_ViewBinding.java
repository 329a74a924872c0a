/*
 * Generated view binding for StartSignActivity. The constructor finds the title text, the
 * sign-days text, two buttons and a record image in the source view, stores them on the target,
 * and routes clicks to the target's onClick handlers. unbind() later clears those fields and
 * detaches the listeners through the View references kept here. The base binding is bound first
 * and unbound first.
 */
package chen.anew.com.zhujiang.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class StartSignActivity_ViewBinding<T extends StartSignActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public StartSignActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredView and findRequiredViewAsType throw if an id is missing or the view has the
    // wrong type, so a layout change fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnRule, "field 'btnRule' and method 'onClick'");
    target.btnRule = Utils.castView(view, R.id.btnRule, "field 'btnRule'", Button.class);
    btnRuleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPersonNum, "field 'btnPersonNum' and method 'onClick'");
    target.btnPersonNum = Utils.castView(view, R.id.btnPersonNum, "field 'btnPersonNum'", Button.class);
    btnPersonNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tvSignDays, "field 'tvSignDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord' and method 'onClick'");
    target.ivRecord = Utils.castView(view, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the two buttons, the record image calls the no-argument onClick overload.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target usable after super.unbind(), whatever the base does with its
    // own reference.
    T target = this.target;

    super.unbind();

    target.tvTitle = null;
    target.btnRule = null;
    target.btnPersonNum = null;
    target.tvSignDays = null;
    target.ivRecord = null;

    btnRuleView.setOnClickListener(null);
    btnRuleView = null;
    btnPersonNumView.setOnClickListener(null);
    btnPersonNumView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
  }

  /**
   * These views are held only so that unbind can remove their click listeners and release them.
   */
  private View btnRuleView;

  private View btnPersonNumView;

  private View ivRecordView;
}
