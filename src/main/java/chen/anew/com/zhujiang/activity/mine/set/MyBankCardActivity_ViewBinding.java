/*
 * Butter Knife binding for MyBankCardActivity. It assigns the title, the no-policy image and the
 * list, which is found under R.id.recyclerview but typed as ListViewCompat, and it fails if any of
 * them is missing or has another type. unbind clears the three fields after the base binding is
 * released.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;
import chen.anew.com.zhujiang.widget.ListViewCompat;

public class MyBankCardActivity_ViewBinding<T extends MyBankCardActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyBankCardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.noPolicy = Utils.findRequiredViewAsType(source, R.id.no_policy, "field 'noPolicy'", ImageView.class);
    target.commonRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'commonRecyclerview'", ListViewCompat.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.noPolicy = null;
    target.commonRecyclerview = null;
  }
}
