/*
 * Wires the views in the fast authentication layout to the activity's fields and routes taps on
 * the send-code and confirm buttons to the activity's onClick. The constructor runs the lookups
 * and attaches the listeners, and unbind reverses both by clearing the fields and detaching the
 * listeners. The base class binding is built first and unbound first, before this class clears its
 * own fields.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class FastAuthenticationActivity_ViewBinding<T extends FastAuthenticationActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The two clickable views are kept so unbind can detach their listeners; the name suffixes are
     * the numbers in the field names.
     */
    private View view2131689746;
    private View view2131689747;

    @UiThread
    public FastAuthenticationActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // The required lookups throw if the layout lacks the id or the view has the wrong type, so
        // a layout change that drops one of these views fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
        target.etIDcard = Utils.findRequiredViewAsType(source, R.id.etIDcard, "field 'etIDcard'", EditText.class);
        target.etVerificationcode = Utils.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnSendcode, "field 'btnSendcode' and method 'onClick'");
        target.btnSendcode = Utils.castView(view, R.id.btnSendcode, "field 'btnSendcode'", Button.class);
        view2131689746 = view;
        // The debouncing listener ignores rapid repeat taps before forwarding the view to onClick,
        // which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fastAuthForm = Utils.findRequiredViewAsType(source, R.id.fast_auth_form, "field 'fastAuthForm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        view2131689747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base unbind runs before the fields are nulled; target was copied into a local first.
        super.unbind();

        target.tvTitle = null;
        target.etName = null;
        target.tvIdCardNo = null;
        target.etIDcard = null;
        target.etVerificationcode = null;
        target.btnSendcode = null;
        target.fastAuthForm = null;
        target.btnConfirm = null;

        // Detaching the listeners drops their references to the activity once it is unbound.
        view2131689746.setOnClickListener(null);
        view2131689746 = null;
        view2131689747.setOnClickListener(null);
        view2131689747 = null;
    }
}
