/*
 * Binds a ModifyIdNoActivity's title, ID-number input, date button and long-term radio button, and
 * sends clicks on the button and the radio to the activity's onClick(View). Both clickable views
 * are also stored privately so unbind can detach their listeners.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ModifyIdNoActivity_ViewBinding<T extends ModifyIdNoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ModifyIdNoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.idnoEt = Utils.findRequiredViewAsType(source, R.id.idno_et, "field 'idnoEt'", EditText.class);
    // The same lookup supplies both the field and the click target, and castView below fails if
    // checkdate_btn is not a Button.
    view = Utils.findRequiredView(source, R.id.checkdate_btn, "field 'checkdateBtn' and method 'onClick'");
    target.checkdateBtn = Utils.castView(view, R.id.checkdate_btn, "field 'checkdateBtn'", Button.class);
    checkdateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio's clicks go to onClick just like the button's; no checked-change listener is
    // bound.
    view = Utils.findRequiredView(source, R.id.radio_longtime, "field 'radioLongtime' and method 'onClick'");
    target.radioLongtime = Utils.castView(view, R.id.radio_longtime, "field 'radioLongtime'", RadioButton.class);
    radioLongtimeView = view;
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
    target.idnoEt = null;
    target.checkdateBtn = null;
    target.radioLongtime = null;

    // Listeners are cleared through the saved views after the target's fields have been nulled,
    // because those fields no longer reach the views.
    checkdateBtnView.setOnClickListener(null);
    checkdateBtnView = null;
    radioLongtimeView.setOnClickListener(null);
    radioLongtimeView = null;
  }

  private View checkdateBtnView;
  private View radioLongtimeView;
}
