/*
 * Lists point transactions from GetMyPointsDetialResp, showing the reason, time and signed amount
 * on each row. setUpdate replaces the list and refreshes, and getView binds each entry through a
 * ViewHolder kept in the row's tag.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.GetMyPointsDetialResp;

import java.util.ArrayList;
import java.util.List;

public class MyPointAdpter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<GetMyPointsDetialResp.DataBean> myPoints = new ArrayList<>();
	public MyPointAdpter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getCount() {
		// myPoints is empty until setUpdate runs, so a list shown before its data has no rows.
		return myPoints.size();
	}
	@Override
	public Object getItem(int position) {
		return myPoints.get(position);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder h = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_point_item, parent, false);
			h = new ViewHolder();
			h.tvReason = convertView.findViewById(R.id.tvReason);
			h.tvDate = convertView.findViewById(R.id.tvDate);
			h.tvAccount = convertView.findViewById(R.id.tvAcount);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		GetMyPointsDetialResp.DataBean myPoint = myPoints.get(position);
		// A null entry leaves the row's views as they were.
		if(myPoint!=null){
			h.tvReason.setText(myPoint.getReason());
			h.tvDate.setText(myPoint.getTradeTime());
			// A positive increase is shown as a gain; otherwise the decrease is shown as a loss.
			// An increase of 5 gives "+5", and an increase of 0 with a decrease of 20 gives "-20".
			if(myPoint.getIncAmount()>0){
				h.tvAccount.setText("+"+myPoint.getIncAmount());
			}else{
				h.tvAccount.setText( "-"+myPoint.getDecAmount());
			}
		}
		return convertView;
	}
	/**
	 * Null or empty input becomes a new empty list; otherwise the caller's list itself is kept.
	 */
	public void setUpdate(List<GetMyPointsDetialResp.DataBean> myPoints) {
		if(myPoints == null||myPoints.size()==0){
			this.myPoints = new ArrayList<>();
		}else{
			this.myPoints = myPoints;
		}
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView tvDate;
		TextView tvReason;
		TextView tvAccount;
	}

}
