/*
 * Connects MyMoneyActivity's annotated view fields to the views in its layout and releases them
 * later. The constructor runs the base binding first, then looks up each of the five ids under
 * source, and unbind releases the base binding before nulling the five fields.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class MyMoneyActivity_ViewBinding<T extends MyMoneyActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public MyMoneyActivity_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another class, so the layout must contain all five views with these types.
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
        target.tvCurrentMonery = Utils.findRequiredViewAsType(source,R.id.tvCurrentMonery,"field 'tvCurrentMonery'",TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source,R.id.tvTotalMoney,"field 'tvTotalMoney'",TextView.class);
        target.lvShowTotalData = Utils.findRequiredViewAsType(source,R.id.lvShowTotalData,"field 'lvShowTotalData'",ListView.class);
        target.no_data = Utils.findRequiredViewAsType(source,R.id.no_data,"field 'no_data'",ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the fields can still be nulled after super.unbind() runs.
        T target = this.target;
        super.unbind();
        target.tvTitle = null;
        target.tvCurrentMonery = null;
        target.tvTotalMoney = null;
        target.lvShowTotalData = null;
        target.no_data = null;
    }
}
