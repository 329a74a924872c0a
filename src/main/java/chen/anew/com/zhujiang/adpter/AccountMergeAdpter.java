/*
 * Shows merged-user records in rows inflated from my_accounts_merge_detail_item, filling name,
 * source, mobile, ID number, contract count and merge date. It uses the same flow as the detail
 * list: setUpdate swaps the backing list and notifies the view. getView then reuses rows through
 * the ViewHolder kept in each row's tag and binds the record at that position.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.GetMergeListResp;

import java.util.ArrayList;
import java.util.List;

public class AccountMergeAdpter extends BaseAdapter {

    /**
     * Initialised to an empty list so the adapter reports zero rows before any data arrives.
     */
    private List<GetMergeListResp.MergedUserListBean> mergedUserListBeanList = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;  //视图容器


    public AccountMergeAdpter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return mergedUserListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mergedUserListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the row id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row. The layout is inflated with
        // attachToRoot false because the list attaches the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_accounts_merge_detail_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvAccountName = convertView.findViewById(R.id.tvAccountName);
            viewHolder.tvAccountFrom = convertView.findViewById(R.id.tvAccountFrom);
            viewHolder.tvPhoneNum = convertView.findViewById(R.id.tvPhoneNum);
            viewHolder.tvIdNum = convertView.findViewById(R.id.tvIdNum);
            viewHolder.orderNum = convertView.findViewById(R.id.orderNum);
            viewHolder.tvTransTime = convertView.findViewById(R.id.tvTransTime);
            convertView.setTag(viewHolder);
        } else {
            // A reused row gets its holder back from the tag, which depends on setTag having run
            // when the row was first created.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetMergeListResp.MergedUserListBean mergedUserListBean = mergedUserListBeanList.get(positon);
        // When the entry is null, the recycled row's old texts stay visible.
        if (mergedUserListBean != null) {
            viewHolder.tvAccountName.setText(mergedUserListBean.getName());
            viewHolder.tvAccountFrom.setText(mergedUserListBean.getCustomerSource());
            viewHolder.tvPhoneNum.setText(mergedUserListBean.getMobile());
            viewHolder.tvIdNum.setText(mergedUserListBean.getIdno());
            viewHolder.orderNum.setText(mergedUserListBean.getContNum());
            viewHolder.tvTransTime.setText(mergedUserListBean.getMergeDate());
        }
        return convertView;
    }

    public void setUpdate(List<GetMergeListResp.MergedUserListBean> mergedUserListBeans) {
        // Null or an empty list both end up as a new empty list. Any other list becomes the
        // backing data itself, so it is shared with the caller rather than copied.
        if (mergedUserListBeans == null || mergedUserListBeans.size() == 0) {
            mergedUserListBeanList = new ArrayList<>();
        } else {
            this.mergedUserListBeanList = mergedUserListBeans;
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's six TextViews, found once at inflation.
     */
    static class ViewHolder {
        TextView tvAccountName;
        TextView tvAccountFrom;
        TextView tvPhoneNum;
        TextView tvIdNum;
        TextView orderNum;
        TextView tvTransTime;
    }
}
