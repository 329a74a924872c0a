/*
 * Binds MyMoneyDetialActivity's title and list fields by id after the base binding. unbind nulls
 * both fields after releasing the base binding, going through a local copy of the target.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity_ViewBinding;

public class MyMoneyDetialActivity_ViewBinding<T extends MyMoneyDetialActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public MyMoneyDetialActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each id must exist under source with the given view class, otherwise the lookup throws
        // and names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lvMyMoneyDetail = Utils.findRequiredViewAsType(source, R.id.lvMyMoneyDetail, "field 'lvMyMoneyDetail'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.tvTitle = null;
        target.lvMyMoneyDetail = null;
    }
}
