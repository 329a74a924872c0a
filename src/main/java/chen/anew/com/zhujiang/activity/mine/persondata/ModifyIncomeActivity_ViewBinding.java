/*
 * Looks up the title text view and the salary input by id in the given source view and stores them
 * in the matching fields of a ModifyIncomeActivity, then sets both fields back to null on unbind.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ModifyIncomeActivity_ViewBinding<T extends ModifyIncomeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ModifyIncomeActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws at once if either id is absent from the layout or holds
    // another view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.salaryEt = Utils.findRequiredViewAsType(source, R.id.salary_et, "field 'salaryEt'", EditText.class);
  }

  @Override
  public void unbind() {
    // Keeps its own reference to the target, so the two fields can still be nulled after the base
    // class has run its unbind.
    T target = this.target;

    super.unbind();

    target.tvTitle = null;
    target.salaryEt = null;
  }
}
