/*
 * Connects HomeFragment's annotated fields and click methods to views found under the given root:
 * each required view is looked up, cast where a type is declared, and the click methods are
 * wrapped in DebouncingOnClickListener. The three clicked views are kept in fields so that unbind,
 * after the base class unbinds, can detach their listeners and null the fragment's view fields.
 */
package chen.anew.com.zhujiang.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseFragment_ViewBinding;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131690145;

  private View view2131690146;

  private View view2131690140;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    // Binds the base class's fields before this class's own.
    super(target, source);

    View view;
    // The description text names the field and method and is used in the error raised when the id
    // is not found.
    view = Utils.findRequiredView(source, R.id.ivGetEka, "field 'ivGetEka' and method 'onGetEka'");
    target.ivGetEka = Utils.castView(view, R.id.ivGetEka, "field 'ivGetEka'", ImageView.class);
    view2131690145 = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetEka();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGetEkaClose, "field 'ivGetEkaClose' and method 'onGetEkaClose'");
    target.ivGetEkaClose = Utils.castView(view, R.id.ivGetEkaClose, "field 'ivGetEkaClose'", ImageView.class);
    view2131690146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetEkaClose();
      }
    });
    target.rlGetEka = Utils.findRequiredView(source, R.id.rlGetEka, "field 'rlGetEka'");
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.llHot, "field 'llHot'", LinearLayout.class);
    // This view has a click method but no field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.imageMessage, "method 'onMessageClick'");
    view2131690140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured first so the fragment's fields can still be cleared after the base unbind runs.
    T target = this.target;
    super.unbind();

    target.ivGetEka = null;
    target.ivGetEkaClose = null;
    target.rlGetEka = null;
    target.swf = null;
    target.llHot = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131690145.setOnClickListener(null);
    view2131690145 = null;
    view2131690146.setOnClickListener(null);
    view2131690146 = null;
    view2131690140.setOnClickListener(null);
    view2131690140 = null;
  }
}
