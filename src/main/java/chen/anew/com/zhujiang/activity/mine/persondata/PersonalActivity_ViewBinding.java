/*
 * Binds a PersonalActivity's profile texts, head image and eleven arrow views, and sends clicks on
 * nine row containers to the activity's onClick(View). Each clickable row is found once, stored in
 * its own private field and given a debounced listener. unbind clears the target's fields after
 * super.unbind(), then detaches the nine listeners through the stored views. Every lookup is
 * required, so the layout must contain each id with a view of the expected type.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PersonalActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // view is reused for each of the nine row lookups, while the matching private field keeps its
    // own reference to each row.
    View view;
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    target.idnoType = Utils.findRequiredViewAsType(source, R.id.idno_type, "field 'idnoType'", TextView.class);
    target.annualSalaryTv = Utils.findRequiredViewAsType(source, R.id.annualSalary_tv, "field 'annualSalaryTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // headImg must be a CircleImageView; a plain ImageView under head_img fails the type check.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.sexnameTv = Utils.findRequiredViewAsType(source, R.id.sexname_tv, "field 'sexnameTv'", TextView.class);
    target.idnoTv = Utils.findRequiredViewAsType(source, R.id.idno_tv, "field 'idnoTv'", TextView.class);
    target.occupationTv = Utils.findRequiredViewAsType(source, R.id.occupation_tv, "field 'occupationTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    // The arrows A to K are bound as plain View, so a view of any type with these ids passes.
    target.ivRightArrowA = Utils.findRequiredViewAsType(source, R.id.ivRightArrowA, "field 'ivRightArrowA'", View.class);
    target.ivRightArrowB = Utils.findRequiredViewAsType(source, R.id.ivRightArrowB, "field 'ivRightArrowB'", View.class);
    target.ivRightArrowC = Utils.findRequiredViewAsType(source, R.id.ivRightArrowC, "field 'ivRightArrowC'", View.class);
    target.ivRightArrowD = Utils.findRequiredViewAsType(source, R.id.ivRightArrowD, "field 'ivRightArrowD'", View.class);
    target.ivRightArrowE = Utils.findRequiredViewAsType(source, R.id.ivRightArrowE, "field 'ivRightArrowE'", View.class);
    target.ivRightArrowF = Utils.findRequiredViewAsType(source, R.id.ivRightArrowF, "field 'ivRightArrowF'", View.class);
    target.ivRightArrowG = Utils.findRequiredViewAsType(source, R.id.ivRightArrowG, "field 'ivRightArrowG'", View.class);
    target.ivRightArrowH = Utils.findRequiredViewAsType(source, R.id.ivRightArrowH, "field 'ivRightArrowH'", View.class);
    target.ivRightArrowI = Utils.findRequiredViewAsType(source, R.id.ivRightArrowI, "field 'ivRightArrowI'", View.class);
    target.ivRightArrowJ = Utils.findRequiredViewAsType(source, R.id.ivRightArrowJ, "field 'ivRightArrowJ'", View.class);
    target.ivRightArrowK = Utils.findRequiredViewAsType(source, R.id.ivRightArrowK, "field 'ivRightArrowK'", View.class);
    // The row containers have no fields on the target; only their clicks are bound, and every row
    // calls the same onClick(View), so any row-specific handling depends on the view passed in.
    view = Utils.findRequiredView(source, R.id.head_relative, "method 'onClick'");
    headRelativeView = view;
    // Debounced: a further tap on any bound view before the main thread re-enables clicking is
    // dropped, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_relative, "method 'onClick'");
    usernameRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.documenttype_relative, "method 'onClick'");
    documenttypeRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexname_relative, "method 'onClick'");
    sexnameRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_relative, "method 'onClick'");
    phoneRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_relative, "method 'onClick'");
    emailRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profession_relative, "method 'onClick'");
    professionRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.annualSalary_relative, "method 'onClick'");
    annualSalaryRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // address_relative is clickable, but no text field for it is bound here.
    view = Utils.findRequiredView(source, R.id.address_relative, "method 'onClick'");
    addressRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the fields below can still be cleared on
    // this instance.
    T target = this.target;
    super.unbind();

    target.accountTv = null;
    target.idnoType = null;
    target.annualSalaryTv = null;
    target.tvTitle = null;
    target.headImg = null;
    target.usernameTv = null;
    target.sexnameTv = null;
    target.idnoTv = null;
    target.occupationTv = null;
    target.phoneTv = null;
    target.emailTv = null;
    target.ivRightArrowA = null;
    target.ivRightArrowB = null;
    target.ivRightArrowC = null;
    target.ivRightArrowD = null;
    target.ivRightArrowE = null;
    target.ivRightArrowF = null;
    target.ivRightArrowG = null;
    target.ivRightArrowH = null;
    target.ivRightArrowI = null;
    target.ivRightArrowJ = null;
    target.ivRightArrowK = null;

    // Listeners are removed through the stored views because the target has no fields for these
    // rows, so the rows stop holding references to the target.
    headRelativeView.setOnClickListener(null);
    headRelativeView = null;
    usernameRelativeView.setOnClickListener(null);
    usernameRelativeView = null;
    documenttypeRelativeView.setOnClickListener(null);
    documenttypeRelativeView = null;
    sexnameRelativeView.setOnClickListener(null);
    sexnameRelativeView = null;
    phoneRelativeView.setOnClickListener(null);
    phoneRelativeView = null;
    emailRelativeView.setOnClickListener(null);
    emailRelativeView = null;
    professionRelativeView.setOnClickListener(null);
    professionRelativeView = null;
    annualSalaryRelativeView.setOnClickListener(null);
    annualSalaryRelativeView = null;
    addressRelativeView.setOnClickListener(null);
    addressRelativeView = null;
  }

  /**
   * These are set only in the constructor and cleared in unbind; they exist because the rows have
   * no matching field on the target.
   */
  private View headRelativeView;
  private View usernameRelativeView;
  private View documenttypeRelativeView;
  private View sexnameRelativeView;
  private View phoneRelativeView;
  private View emailRelativeView;
  private View professionRelativeView;
  private View annualSalaryRelativeView;
  private View addressRelativeView;
}
