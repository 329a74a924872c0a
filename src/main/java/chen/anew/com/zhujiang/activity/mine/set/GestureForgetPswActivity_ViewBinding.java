/*
 * Connects the activity's annotated fields and click handlers to the views in source, and undoes
 * this in unbind. The constructor looks up each required view by id, casts it and assigns it to
 * the matching field on target. Four clickable views also get listeners that forward to
 * resetLockPattern, onClick() or onClick(View). These four views are kept in private fields so
 * unbind can remove their listeners after the target's fields are nulled.
 */
package chen.anew.com.zhujiang.activity.mine.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GestureForgetPswActivity_ViewBinding<T extends GestureForgetPswActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GestureForgetPswActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.lockPatterIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatterIndicator'", LockPatternIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'resetLockPattern'");
    target.resetBtn = Utils.castView(view, R.id.resetBtn, "field 'resetBtn'", Button.class);
    resetBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives while an earlier tap is
    // still being handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetLockPattern();
      }
    });
    // btnNext is wired to the no-argument onClick, which is a separate overload from the one that
    // takes a View.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    target.loginImg = Utils.findRequiredViewAsType(source, R.id.loginImg, "field 'loginImg'", CircleImageView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
    target.tvGesLoginName = Utils.findRequiredViewAsType(source, R.id.tvGesLoginName, "field 'tvGesLoginName'", TextView.class);
    target.reSetting = Utils.findRequiredViewAsType(source, R.id.reSetting, "field 'reSetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPsw, "field 'tvForgetPsw' and method 'onClick'");
    target.tvForgetPsw = Utils.castView(view, R.id.tvForgetPsw, "field 'tvForgetPsw'", TextView.class);
    tvForgetPswView = view;
    // Both text views go to onClick(View) and pass the tapped view, so the activity tells them
    // apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginOtherTye, "field 'tvLoginOtherTye' and method 'onClick'");
    target.tvLoginOtherTye = Utils.castView(view, R.id.tvLoginOtherTye, "field 'tvLoginOtherTye'", TextView.class);
    tvLoginOtherTyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGesLogin = Utils.findRequiredViewAsType(source, R.id.llGesLogin, "field 'llGesLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clearing below works whatever
    // the superclass does to its own field.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.messageTv = null;
    target.lockPatternView = null;
    target.lockPatterIndicator = null;
    target.resetBtn = null;
    target.btnNext = null;
    target.tvRemind = null;
    target.loginImg = null;
    target.llLogin = null;
    target.llSetting = null;
    target.tvGesLoginName = null;
    target.reSetting = null;
    target.tvForgetPsw = null;
    target.tvLoginOtherTye = null;
    target.llGesLogin = null;

    // Removing the listeners stops the forwarding lambdas from keeping a reference to the activity
    // after unbind.
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvForgetPswView.setOnClickListener(null);
    tvForgetPswView = null;
    tvLoginOtherTyeView.setOnClickListener(null);
    tvLoginOtherTyeView = null;
  }

  /**
   * These views are held only so unbind can reach their listeners after the target's fields are
   * nulled.
   */
  private View resetBtnView;
  private View btnNextView;
  private View tvForgetPswView;
  private View tvLoginOtherTyeView;
}
