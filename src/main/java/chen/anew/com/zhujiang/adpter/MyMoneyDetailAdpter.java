/*
 * Shows one row per policy record from GetMyMoneyDetialResp, with its amounts, status and dates,
 * plus two actions. setUpdate replaces the record list and refreshes, and getView binds a record
 * to a recycled or new row through a ViewHolder stored as the view's tag. The status button either
 * shows a tip through MyTips or starts SurrenderEntryStepOneActivity with the record serialized to
 * JSON. The detail button starts PolicyItemActivity with the record's contract number. Both
 * launches use the Context passed to the constructor.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.PolicyItemActivity;
import chen.anew.com.zhujiang.activity.mine.SurrenderEntryStepOneActivity;
import chen.anew.com.zhujiang.bean.GetMyMoneyDetialResp;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyDetailAdpter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Never null: starts empty, and setUpdate swaps in an empty list for null or empty input.
	 */
	private List<GetMyMoneyDetialResp.ContListBean> records = new ArrayList<>();

	public MyMoneyDetailAdpter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * records is empty until setUpdate gives it rows, so a list asking for the count before that
	 * shows none.
	 */
	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder h = null;
		// Inflating against parent with attachToRoot false keeps the item root's layout params
		// without adding it to the list.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_money_detail_item, parent, false);
			h = new ViewHolder();
			h.tvTitle = convertView.findViewById(R.id.tvTitle);
			h.tvTransType = convertView.findViewById(R.id.tvTransType);
			h.tvAmount = convertView.findViewById(R.id.tvAmount);
			h.tvOrderNo = convertView.findViewById(R.id.tvOrderNo);
			h.tvOrderType = convertView.findViewById(R.id.tvOrderType);
			h.tvOrderNum = convertView.findViewById(R.id.tvOrderNum);
			h.tvMerchantStatus = convertView.findViewById(R.id.tvMerchantStatus);
			h.tvRevoke = convertView.findViewById(R.id.tvRevoke);
			h.tvProductName = convertView.findViewById(R.id.tvProductName);
			h.tvOrderTypeName = convertView.findViewById(R.id.tvOrderTypeName);
			h.tvContinuePay = convertView.findViewById(R.id.tvContinuePay);
			h.tvValue = convertView.findViewById(R.id.tvValue);
			h.tvDate = convertView.findViewById(R.id.tvDate);
			h.btnSurrenderstatus = convertView.findViewById(R.id.btnAction);
			h.btnDetial = convertView.findViewById(R.id.btnDetial);

			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Final so the detail click handler can read it later.
		final GetMyMoneyDetialResp.ContListBean assetDetailListBean = records.get(position);

		// The status string decides both the button and its click. "0" hides the button. "1" opens
		// the surrender flow. A value starting with "2" shows the text after '#', or the refusal
		// when it has none. Any other non-empty value shows a refusal. Empty leaves the button
		// visible but the click does nothing.
		final  String isSurrenderRseceive = assetDetailListBean.getIsSurrenderRseceive();
		if ("0".equals(isSurrenderRseceive)){//0  隐藏按钮
			h.btnSurrenderstatus.setVisibility(View.INVISIBLE);
		}else {
			// Reset to VISIBLE because a recycled row may still be INVISIBLE from an earlier
			// status "0" record; INVISIBLE rather than GONE keeps the button's space in the
			// layout.
			h.btnSurrenderstatus.setVisibility(View.VISIBLE);
		}

		h.tvTitle.setText(assetDetailListBean.getMainRiskName());
		h.tvTransType.setText(assetDetailListBean.getOrderType());
		// Amounts get a yuan sign appended as plain text, so 1000 is shown as "1000元".
		h.tvAmount.setText(assetDetailListBean.getOrderAmount()+"元");
		h.tvOrderNo.setText(assetDetailListBean.getOrderNo());
		h.tvOrderType.setText(assetDetailListBean.getContType());
		h.tvOrderNum.setText(assetDetailListBean.getContNo());
		h.tvMerchantStatus.setText(assetDetailListBean.getContStatus());

		// The raw status string itself is shown, including any "2#" prefix.
		h.tvRevoke.setText(isSurrenderRseceive);
		h.tvProductName.setText(assetDetailListBean.getMainRiskName());
		h.tvOrderTypeName.setText(assetDetailListBean.getOrderTypeLabel());
		h.tvContinuePay.setText(assetDetailListBean.getResale());
		h.tvValue.setText(assetDetailListBean.getInsuAccBala()+"元");
		h.tvDate.setText(assetDetailListBean.getVlidDate());


		// A new listener is set on every bind, replacing the one left from the row's previous
		// record.
		h.btnSurrenderstatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(isSurrenderRseceive)){
					if (isSurrenderRseceive.startsWith("2")){//2#提示信息

						// Expects "2#text", where split[1] is the message. A value with no '#', or
						// nothing after it, has no second element and shows the refusal.
						String[] split = isSurrenderRseceive.split("#");
						MyTips.makeText(context,split.length > 1 ? split[1] : "不允许退保",Toast.LENGTH_SHORT);
						MyTips.show();
					}else if ("1".equals(isSurrenderRseceive)){//正常状态就去做 申请退保
						Intent intent = new Intent(context,SurrenderEntryStepOneActivity.class);
						// The record is read again by position at click time and passed as a
						// fastjson string under "dataJSON".
						intent.putExtra("dataJSON", JSONObject.toJSONString(records.get(position)));
						context.startActivity(intent);
					}else {//不允许退保
						MyTips.makeText(context,"不允许退保",Toast.LENGTH_SHORT);
						MyTips.show();
					}
				}

			}
		});
		h.btnDetial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PolicyItemActivity.class);
				// The contract number under "contNo" is the only data passed to the detail screen.
				intent.putExtra("contNo",assetDetailListBean.getContNo());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * A non-empty list is kept as given, not copied, so later changes the caller makes to it show
	 * up after the next refresh.
	 */
	public void setUpdate(List<GetMyMoneyDetialResp.ContListBean> contListBeanList) {
		if (contListBeanList == null||contListBeanList.size()==0) {
			records = new ArrayList<>();
		} else {
			records = contListBeanList;
		}
		notifyDataSetChanged();
	}

	/**
	 * btnDetial and btnSurrenderstatus are TextViews used as buttons, bound to R.id.btnDetial and
	 * R.id.btnAction.
	 */
	static class ViewHolder {
		TextView tvTitle;
		TextView tvTransType;
		TextView tvAmount;
		TextView tvOrderNo;
		TextView btnDetial;
		TextView tvMerchantStatus;
		TextView tvOrderType;
		TextView tvOrderNum;
		TextView tvRevoke;
		TextView tvProductName;
		TextView tvOrderTypeName;
		TextView tvContinuePay;
		TextView tvValue;
		TextView tvDate;
		TextView btnSurrenderstatus;
	}
}
