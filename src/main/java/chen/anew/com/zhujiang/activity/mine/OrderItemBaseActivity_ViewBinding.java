/*
 * Binds the title text view and card container of an OrderItemBaseActivity by id after the base
 * binding runs. On unbind it sets both fields back to null, after the base unbind, so the activity
 * holds no view references once unbound.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class OrderItemBaseActivity_ViewBinding<T extends OrderItemBaseActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderItemBaseActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCards = Utils.findRequiredViewAsType(source, R.id.llCards, "field 'llCards'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvTitle = null;
    target.llCards = null;
  }
}
