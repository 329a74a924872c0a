/*
 * Binds the user's prizes to RecyclerView rows showing gift name, activity name and an image
 * loaded with Glide. Each row shows at most one of two buttons, chosen in onBindViewHolder from
 * the prize's gift type, code status and gift status. A click hands the prize at that position to
 * the OnPrizeClickListener set through setListener. setDataChanged replaces or clears the list and
 * refreshes every row.
 */
package chen.anew.com.zhujiang.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.bean.MyPrize;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版奖品流水  adapter
 */

public class NewPrizeAdapter extends RecyclerView.Adapter<NewPrizeAdapter.MyViewHolder>{
	private Context context;
	private List<MyPrize> prizeList=new ArrayList<>();
	/**
	 * May stay null; every click checks it before calling.
	 */
	private OnPrizeClickListener listener;
	public NewPrizeAdapter(Context context) {
		this.context=context;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v= LayoutInflater.from(context).inflate(R.layout.item_rv_my_prize,parent,false);
		return new MyViewHolder(v);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		if (prizeList.size()>0){
			// For gift type "5", no code status hides both buttons, a code status with an empty
			// gift status offers only get, and a code status with gift status "1" offers only
			// query. Every other prize, including all types other than "5", offers only query, so
			// the last two branches behave alike.
			if (TextUtils.isEmpty(prizeList.get(position).getGiftCodeStatus())
					&&"5".equals(prizeList.get(position).getGiftTypes())){
				holder.btnQueryDetail.setVisibility(View.GONE);
				holder.btnGet.setVisibility(View.GONE);
			}else if (!TextUtils.isEmpty(prizeList.get(position).getGiftCodeStatus())
					&&TextUtils.isEmpty(prizeList.get(position).getGiftStatus())
					&&"5".equals(prizeList.get(position).getGiftTypes())){
				holder.btnQueryDetail.setVisibility(View.GONE);
				holder.btnGet.setVisibility(View.VISIBLE);
				// Listeners are reset on each bind and read the prize by the bound position when
				// clicked.
				holder.btnGet.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener!=null){
							listener.getPrize(prizeList.get(position));
						}
					}
				});
			}else if ((!TextUtils.isEmpty(prizeList.get(position).getGiftCodeStatus())
					&&"1".equals(prizeList.get(position).getGiftStatus())
					&&"5".equals(prizeList.get(position).getGiftTypes()))){
				holder.btnQueryDetail.setVisibility(View.VISIBLE);
				holder.btnGet.setVisibility(View.GONE);
				holder.btnQueryDetail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener!=null){
							listener.queryDetail(prizeList.get(position));
						}
					}
				});
			}else{
				holder.btnQueryDetail.setVisibility(View.VISIBLE);
				holder.btnGet.setVisibility(View.GONE);
				holder.btnQueryDetail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener!=null){
							listener.queryDetail(prizeList.get(position));
						}
					}
				});
			}
			holder.tvGiftName.setText(prizeList.get(position).getGiftName());
			holder.tvActiviyName.setText(prizeList.get(position).getActivityName());
			// Glide fills the image view asynchronously from the prize's image link.
			Glide.with(context).load(prizeList.get(position).getImageLink()).into(holder.ivMyPrize);
		}
	}

	@Override
	public int getItemCount() {
		return prizeList.size();
	}
	public void setListener(OnPrizeClickListener listener){
		this.listener=listener;
	}
	/**
	 * Null or empty input clears the held list in place, so if an earlier call stored the caller's
	 * list, that same object is emptied. Otherwise the given list is kept without copying.
	 */
	public void setDataChanged(List<MyPrize> prizeList){
		if (prizeList==null||prizeList.size()==0){
			this.prizeList.clear();
		}else{
			this.prizeList=prizeList;
		}
		notifyDataSetChanged();
	}

	/**
	 * getPrize fires from btnGet and queryDetail from btnQueryDetail.
	 */
	public interface OnPrizeClickListener{
		void getPrize(MyPrize myPrize);
		void queryDetail(MyPrize myPrize);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder{
		private TextView tvGiftName,tvActiviyName;
		private Button btnGet,btnQueryDetail;
		private RelativeLayout rlTotal;
		private ImageView ivMyPrize;
		public MyViewHolder(View itemView) {
			super(itemView);
			tvGiftName= itemView.findViewById(R.id.tvGiftName);
			tvActiviyName= itemView.findViewById(R.id.tvActiviyName);
			tvActiviyName= itemView.findViewById(R.id.tvActiviyName);
			btnGet= itemView.findViewById(R.id.btnGet);
			btnQueryDetail= itemView.findViewById(R.id.btnQueryDetail);
			rlTotal= itemView.findViewById(R.id.rlTotal);
			ivMyPrize= itemView.findViewById(R.id.ivMyPrize);
		}
	}

}
