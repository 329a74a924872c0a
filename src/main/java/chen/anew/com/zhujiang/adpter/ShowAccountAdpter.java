/*
 * Lists linked accounts as checkable rows and reports each check change through an
 * OnSunIdListener, as the account id and its new state. Checked ids live in a set inside the
 * adapter rather than in the row views, and getView rebinds each recycled row from that set.
 * setUpdate supplies the rows and setSubIdListener the callback. setUpdate does not clear the set,
 * so ids checked before a refresh stay checked if they appear again.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.GetAccountListResp;
import chen.anew.com.zhujiang.mInterface.OnSunIdListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能描述 :显示关联账户列表
 */

public class ShowAccountAdpter extends BaseAdapter {

    /**
     * Optional; when null, check changes still update checkedIds but are not reported.
     */
    private OnSunIdListener onSunIdListener;
    /**
     * Empty until setUpdate is called, so the list shows no rows before its data arrives.
     */
    private List<GetAccountListResp.CustomerListBean> customerListBeans = new ArrayList<>();
    /**
     * Ids of the checked accounts, so a recycled row shows the check of the account it now shows.
     */
    private Set<String> checkedIds = new HashSet<>();
    private LayoutInflater inflater;

    public ShowAccountAdpter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.show_account_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.cbChoose = convertView.findViewById(R.id.cbChoose);
            viewHolder.tvAccountName = convertView.findViewById(R.id.tvAccountName);
            viewHolder.tvComeFrom = convertView.findViewById(R.id.tvComeFrom);
            viewHolder.tvAccountNum = convertView.findViewById(R.id.tvAccountNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GetAccountListResp.CustomerListBean customerListBean = customerListBeans.get(position);
        if (customerListBean != null) {
            viewHolder.tvAccountName.setText(customerListBean.getName());
            viewHolder.tvComeFrom.setText(customerListBean.getCustomerSource());
            viewHolder.tvAccountNum.setText(customerListBean.getContNum());
        }
        // An account whose count text is exactly "0" gets a checkbox that cannot be toggled; other
        // accounts are re-enabled, because a recycled row may have been disabled for an earlier
        // item. A disabled box still shows checked if its id is in checkedIds.
        if ("0".equals(customerListBean.getContNum())) {
            viewHolder.cbChoose.setEnabled(false);
            viewHolder.cbChoose.setClickable(false);
        } else {
            viewHolder.cbChoose.setEnabled(true);
            viewHolder.cbChoose.setClickable(true);
        }
        // The listener is reset on each bind, so it reports the id of the item now shown in this
        // row, with the new checked state. The old one is dropped before the item's own check is
        // set, so setting it reports nothing.
        viewHolder.cbChoose.setOnCheckedChangeListener(null);
        viewHolder.cbChoose.setChecked(checkedIds.contains(customerListBean.getId()));
        viewHolder.cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Set semantics make repeated adds or removes of the same id harmless; the id
                    // comes from the item captured for this bind.
                    checkedIds.add(customerListBean.getId());
                } else {
                    checkedIds.remove(customerListBean.getId());
                }
                if (onSunIdListener != null) {
                    onSunIdListener.getSunId(customerListBean.getId(), isChecked);
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when setUpdate changes the list.
        return position;
    }

    @Override
    public int getCount() {
        return customerListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return customerListBeans.get(position);
    }

    static class ViewHolder {
        CheckBox cbChoose;
        TextView tvAccountName;
        TextView tvComeFrom;
        TextView tvAccountNum;
    }

    /**
     * Null or empty input installs a fresh empty list and leaves any earlier list untouched;
     * otherwise the caller's list is held by reference. All rows are redrawn.
     */
    public void setUpdate(List<GetAccountListResp.CustomerListBean> customerListBeans) {
        if (customerListBeans == null || customerListBeans.size() == 0) {
            this.customerListBeans = new ArrayList<>();
        } else {
            this.customerListBeans = customerListBeans;
        }
        notifyDataSetChanged();
    }

    /**
     * A replaced listener takes effect on the next check change, since row handlers read the field
     * when they fire.
     */
    public void setSubIdListener(OnSunIdListener onSunIdListener) {
        this.onSunIdListener = onSunIdListener;
    }

}
