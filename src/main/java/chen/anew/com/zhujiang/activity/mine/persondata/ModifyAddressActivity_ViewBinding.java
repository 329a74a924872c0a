/*
 * Wires ModifyAddressActivity's views and click handler. The constructor looks up the title, area
 * label, detail and postcode fields in the source view and assigns them to the activity. It also
 * attaches a debounced listener on the select_area view that calls onClick, which opens the area
 * picker. unbind calls the base unbind first, then clears those fields and removes the listener.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ModifyAddressActivity_ViewBinding<T extends ModifyAddressActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the click listener.
   */
  private View selectAreaView;

  @UiThread
  public ModifyAddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.areaEt = Utils.findRequiredViewAsType(source, R.id.area_et, "field 'areaEt'", TextView.class);
    target.detailEt = Utils.findRequiredViewAsType(source, R.id.detail_et, "field 'detailEt'", EditText.class);
    target.postcodeEt = Utils.findRequiredViewAsType(source, R.id.postcode_et, "field 'postcodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_area, "method 'onClick'");
    selectAreaView = view;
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

    super.unbind();

    target.tvTitle = null;
    target.areaEt = null;
    target.detailEt = null;
    target.postcodeEt = null;

    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
  }
}
