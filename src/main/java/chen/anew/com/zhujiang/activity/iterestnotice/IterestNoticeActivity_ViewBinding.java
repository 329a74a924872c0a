/*
 * Butter Knife view binding for IterestNoticeActivity. The constructor looks up the title, the tab
 * layout, the view pager and the app bar by id and assigns them to the activity, with each lookup
 * failing if its id is missing or the view has another type. unbind clears the same four fields
 * after the base binding is released.
 */
package chen.anew.com.zhujiang.activity.iterestnotice;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class IterestNoticeActivity_ViewBinding<T extends IterestNoticeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public IterestNoticeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Lookups run in order, so a missing earlier id stops the binding before the later fields are
    // set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the four fields below can still be nulled.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.tabs = null;
    target.viewpager = null;
    target.appbar = null;
  }
}
