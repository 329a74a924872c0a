/*
 * Butter Knife view binding for AccountMergeResultActivity. It binds the title TextView, the
 * ListView of merged accounts and the empty-data view from the source layout, and unbind clears
 * all three activity fields after the base binding is released.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class AccountMergeResultActivity_ViewBinding<T extends AccountMergeResultActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AccountMergeResultActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvAccountMerge = Utils.findRequiredViewAsType(source, R.id.lvAccountMerge, "field 'lvAccountMerge'", ListView.class);
    // noData is bound as a plain View with no cast, so any view type at R.id.no_data is accepted.
    target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind() {
    // Kept before super.unbind() so the activity's fields can still be nulled below.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.lvAccountMerge = null;
    target.noData = null;
  }
}
