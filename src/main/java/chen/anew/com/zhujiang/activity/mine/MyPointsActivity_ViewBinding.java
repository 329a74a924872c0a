/*
 * Assigns MyPointsActivity's six view fields from its layout after the base binding, and nulls
 * them in unbind once the base binding is released. The activity's views can only be used between
 * these two calls.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class MyPointsActivity_ViewBinding<T extends MyPointsActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public MyPointsActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup requires the id to exist under source with the stated view class. Otherwise
        // it throws with the quoted field description and the binding stops.
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
        target.tvMyPoint = Utils.findRequiredViewAsType(source,R.id.tvMyPoint,"field 'tvMyPoint'",TextView.class);
        target.tvMyMoney = Utils.findRequiredViewAsType(source,R.id.tvMyMoney,"field 'tvMyMoney'",TextView.class);
        target.tvGoldAmount = Utils.findRequiredViewAsType(source,R.id.tvGoldAmount,"field 'tvGoldAmount'",TextView.class);
        target.tvKimAmount = Utils.findRequiredViewAsType(source,R.id.tvKimAmount,"field 'tvKimAmount'",TextView.class);
        target.lvShowPointDetail = Utils.findRequiredViewAsType(source,R.id.lvShowPointDetail,"field 'lvShowPointDetail'",ListView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so all six fields can still be cleared after super.unbind() has run.
        T target = this.target;
        super.unbind();
        target.tvTitle = null;
        target.tvMyPoint = null;
        target.tvMyMoney = null;
        target.tvGoldAmount = null;
        target.tvKimAmount = null;
        target.lvShowPointDetail = null;
    }
}
