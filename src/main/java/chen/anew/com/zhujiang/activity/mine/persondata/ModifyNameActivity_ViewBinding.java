/*
 * Binds the title text view and the name input of a ModifyNameActivity by looking them up by id in
 * the source view, and clears both fields again when unbind is called.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ModifyNameActivity_ViewBinding<T extends ModifyNameActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ModifyNameActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with an exception if the id is missing or the view is not the expected
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, so both fields can still be
    // reset to null afterwards.
    T target = this.target;

    super.unbind();

    target.tvTitle = null;
    target.nameEt = null;
  }
}
