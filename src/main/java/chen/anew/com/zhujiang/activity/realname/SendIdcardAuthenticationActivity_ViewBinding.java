/*
 * Connects SendIdcardAuthenticationActivity's fields to its layout views and routes three clicks:
 * the front image to onFace, the back image to onBack and the confirm button to onClick, which
 * takes no view argument. Each clickable view is also kept in its own field, so unbind can detach
 * its listener after the activity's fields are cleared. Lookups fail with the quoted field
 * description if an id is missing from the layout.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class SendIdcardAuthenticationActivity_ViewBinding<T extends SendIdcardAuthenticationActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131690020;
  private View view2131690021;
  private View view2131689747;

  @UiThread
  public SendIdcardAuthenticationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextView.class);
    target.etIDcardNo = Utils.findRequiredViewAsType(source, R.id.etIDcardNo, "field 'etIDcardNo'", TextView.class);
    target.tvVerificationcode = Utils.findRequiredViewAsType(source, R.id.tvVerificationcode, "field 'tvVerificationcode'", TextView.class);
    target.etIdCardDate = Utils.findRequiredViewAsType(source, R.id.etIdCardDate, "field 'etIdCardDate'", TextView.class);
    View view;
    // Each clickable view is looked up once and serves both the field and the listener, and the
    // message names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.ivIdcardFace, "field 'ivIdcardFace' and method 'onFace'");
    target.ivIdcardFace = Utils.castView(view, R.id.ivIdcardFace, "field 'ivIdcardFace'", ImageView.class);
    view2131690020 = view;
    // The listener is debounced, so a fast double tap on an image opens the chooser once rather
    // than stacking two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIdcardBack, "field 'ivIdcardBack' and method 'onBack'");
    target.ivIdcardBack = Utils.castView(view, R.id.ivIdcardBack, "field 'ivIdcardBack'", ImageView.class);
    view2131690021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131689747 = view;
    // This listener is debounced too, so a quick double tap on confirm sends one authentication
    // request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind runs, and the nulling below works
    // through that copy.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.etName = null;
    target.etIDcardNo = null;
    target.tvVerificationcode = null;
    target.etIdCardDate = null;
    target.ivIdcardFace = null;
    target.ivIdcardBack = null;
    target.btnConfirm = null;

    // Listeners are detached in the order the views were bound, and each cached view is then
    // dropped.
    view2131690020.setOnClickListener(null);
    view2131690020 = null;
    view2131690021.setOnClickListener(null);
    view2131690021 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
  }
}
