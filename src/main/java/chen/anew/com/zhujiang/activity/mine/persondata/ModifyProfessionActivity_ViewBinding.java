/*
 * Binds a ModifyProfessionActivity's title and occupation list on top of BaseActivity_ViewBinding
 * and clears them on unbind; both ids are required, so a layout lacking either makes binding
 * throw.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class ModifyProfessionActivity_ViewBinding<T extends ModifyProfessionActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ModifyProfessionActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.occupationLv = Utils.findRequiredViewAsType(source, R.id.occupation_lv, "field 'occupationLv'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind() so its two fields can be cleared on this instance
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.occupationLv = null;
  }
}
