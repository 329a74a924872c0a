/*
 * Butter Knife view binding for MainActivity that fills its pager, bottom bar, drawer, navigation
 * view and six menu rows from the source view. Each row gets a debouncing click listener that
 * forwards to the activity's single onClick, so that method must tell the rows apart by view id.
 * The clickable rows are also kept in private fields so unbind can detach their listeners once the
 * activity's references are cleared.
 */
package chen.anew.com.zhujiang.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;
import chen.anew.com.zhujiang.widget.NoScrollViewPager;

import com.roughike.bottombar.BottomBar;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    // A view that is both a field and a click target is looked up once untyped and then cast. The
    // description mentions the method so that a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.llMyInfo, "field 'llMyInfo' and method 'onClick'");
    target.llMyInfo = Utils.castView(view, R.id.llMyInfo, "field 'llMyInfo'", LinearLayout.class);
    // Kept so unbind can remove this listener; the activity field alone would be nulled first.
    llMyInfoView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same find, cast, store and listen sequence as the row above. Every row forwards to the same
    // target.onClick(View).
    view = Utils.findRequiredView(source, R.id.llLoginPsw, "field 'llLoginPsw' and method 'onClick'");
    target.llLoginPsw = Utils.castView(view, R.id.llLoginPsw, "field 'llLoginPsw'", LinearLayout.class);
    llLoginPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPayPsw, "field 'llPayPsw' and method 'onClick'");
    target.llPayPsw = Utils.castView(view, R.id.llPayPsw, "field 'llPayPsw'", LinearLayout.class);
    llPayPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAuthRealName, "field 'llAuthRealName' and method 'onClick'");
    target.llAuthRealName = Utils.castView(view, R.id.llAuthRealName, "field 'llAuthRealName'", LinearLayout.class);
    llAuthRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAccountCon, "field 'llAccountCon' and method 'onClick'");
    target.llAccountCon = Utils.castView(view, R.id.llAccountCon, "field 'llAccountCon'", LinearLayout.class);
    llAccountConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyBankInfo, "field 'llMyBankInfo' and method 'onClick'");
    target.llMyBankInfo = Utils.castView(view, R.id.llMyBankInfo, "field 'llMyBankInfo'", LinearLayout.class);
    llMyBankInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Drawer and navigation view are plain fields with no listener, so they need no private view
    // field.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the activity's fields can be cleared below even if the
    // base binding drops its reference.
    T target = this.target;
    super.unbind();

    target.viewPager = null;
    target.bottomBar = null;
    target.llMyInfo = null;
    target.llLoginPsw = null;
    target.llPayPsw = null;
    target.llAuthRealName = null;
    target.llAccountCon = null;
    target.llMyBankInfo = null;
    target.navigationView = null;
    target.drawerLayout = null;

    // Each anonymous listener holds the activity, so it is removed from the view before the view
    // reference is dropped. Calling unbind twice would hit these nulled fields.
    llMyInfoView.setOnClickListener(null);
    llMyInfoView = null;
    llLoginPswView.setOnClickListener(null);
    llLoginPswView = null;
    llPayPswView.setOnClickListener(null);
    llPayPswView = null;
    llAuthRealNameView.setOnClickListener(null);
    llAuthRealNameView = null;
    llAccountConView.setOnClickListener(null);
    llAccountConView = null;
    llMyBankInfoView.setOnClickListener(null);
    llMyBankInfoView = null;
  }

  /**
   * The six clickable rows, set only in the constructor and nulled in unbind.
   */
  private View llMyInfoView;
  private View llLoginPswView;
  private View llPayPswView;
  private View llAuthRealNameView;
  private View llAccountConView;
  private View llMyBankInfoView;
}
