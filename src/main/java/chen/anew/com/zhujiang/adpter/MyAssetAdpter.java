/*
 * Lists asset categories in my_assets_item rows, showing category name, account value, total
 * earning and last earning. setUpdate installs the backing list and notifies the view. getView
 * reuses rows through a tagged ViewHolder and binds the item at each position.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.GetMyMoneyResp;

import java.util.ArrayList;
import java.util.List;

public class MyAssetAdpter extends BaseAdapter {

    /**
     * Begins empty, so nothing is drawn before setUpdate.
     */
    private List<GetMyMoneyResp.AssetDetailListBean> myAssets = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;  //视图容器


    public MyAssetAdpter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return myAssets.size();
    }

    @Override
    public Object getItem(int i) {
        return myAssets.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so it tracks the slot rather than the asset.
        return i;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and the four lookups run only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_assets_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvProductCateName = convertView.findViewById(R.id.tvProductCateName);
            viewHolder.tvProductAccValue = convertView.findViewById(R.id.tvProductAccValue);
            viewHolder.tvProductTotalEarning = convertView.findViewById(R.id.tvProductTotalEarning);
            viewHolder.tvProductLastEarning = convertView.findViewById(R.id.tvProductLastEarning);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetMyMoneyResp.AssetDetailListBean assetDetailListBean = myAssets.get(positon);
        // A null item leaves the recycled row's previous values on screen.
        if (assetDetailListBean != null) {
            viewHolder.tvProductCateName.setText(assetDetailListBean.getProductCateName());
            viewHolder.tvProductAccValue.setText(assetDetailListBean.getProductAccValue());
            viewHolder.tvProductTotalEarning.setText(assetDetailListBean.getProductTotalEarning());
            viewHolder.tvProductLastEarning.setText(assetDetailListBean.getProductLastEarning());
        }
        return convertView;
    }

    public void setUpdate(List<GetMyMoneyResp.AssetDetailListBean> assetDetailListBeans) {
        // Null or an empty list becomes a new empty list. Otherwise the caller's list is held
        // directly, not copied.
        if (assetDetailListBeans == null || assetDetailListBeans.size() == 0) {
            myAssets = new ArrayList<>();
        } else {
            this.myAssets = assetDetailListBeans;
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the four TextViews of one row.
     */
    static class ViewHolder {
        TextView tvProductCateName;
        TextView tvProductAccValue;
        TextView tvProductTotalEarning;
        TextView tvProductLastEarning;
    }
}
