/*
 * Fetches loan rates once while the views are being set up and lists one text row for each
 * published rate. initViews sends a GetRateProduct request. On success the result is parsed with
 * fastjson into GetRateProductResp and each entry becomes a row. On failure the server message is
 * written into the no-data view.
 */
package chen.anew.com.zhujiang.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseFragment;
import chen.anew.com.zhujiang.bean.GetRateProductReq;
import chen.anew.com.zhujiang.bean.GetRateProductResp;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 借贷利率公告：按公布日期列出借贷利率
 */
public class LoanNoticeFragment extends BaseFragment {
    @BindView(R.id.lvLoanRate)
    ListView lvLoanRate;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @Override
    protected int getNoStatusBar() {
        return -1;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_loan_notice;
    }

    @Override
    protected void initViews() {
        GetRateProductReq req = new GetRateProductReq();
        req.setProductName("借贷利率");
        NetRequest.getInstance().addRequest(RequestURL.GetRateProduct, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                // The reply can arrive after the views have been unbound, when the binding has set
                // these fields to null; returning here avoids touching a view that no longer
                // exists.
                if (lvLoanRate == null) {
                    return;
                }
                GetRateProductResp resp = JSONObject.parseObject(String.valueOf(result), GetRateProductResp.class);
                List<String> rows = new ArrayList<>();
                // A null list is treated like an empty one: rows stays empty, so the no-data text
                // is made visible.
                if (resp.getList() != null) {
                    for (GetRateProductResp.ListBean bean : resp.getList()) {
                        // A bean with date D, monthRate 0.5 and dayRate 0.0167 becomes "D    月利率
                        // 0.5    日利率 0.0167"; a null field prints as "null".
                        rows.add(bean.getRateDate() + "    月利率 " + bean.getMonthRate() + "    日利率 " + bean.getDayRate());
                    }
                }
                lvLoanRate.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
                tvNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                if (tvNoData != null) {
                    // Only the text changes here; tvNoData's visibility is not touched on failure.
                    tvNoData.setText(message);
                }
            }
        });
    }
}
