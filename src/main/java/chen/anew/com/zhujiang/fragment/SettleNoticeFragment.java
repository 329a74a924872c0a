/*
 * Shows month rates of a chosen product as a column chart. onViewCreated opens a progress dialog,
 * fires the year and product-type requests in parallel and draws an empty chart. The shared step
 * counter closes the dialog once both requests have answered. The type reply fills the spinner,
 * and the OK button sends the selected name to getRateProduct. That reply refills listBean and
 * redraws the chart through initData.
 */
package chen.anew.com.zhujiang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseFragment;
import chen.anew.com.zhujiang.bean.GetRateByYearAndProductId;
import chen.anew.com.zhujiang.bean.GetRateProductReq;
import chen.anew.com.zhujiang.bean.GetRateProductResp;
import chen.anew.com.zhujiang.bean.GetYearResp;
import chen.anew.com.zhujiang.bean.ProductResp;
import chen.anew.com.zhujiang.net.BaseReq;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

public class SettleNoticeFragment extends BaseFragment {
    @BindView(R.id.materialSpinner)
    MaterialSpinner materialSpinner;
    @BindView(R.id.settltChart)
    ColumnChartView settltChart;
    @BindView(R.id.btnOk)
    Button btnOk;
    private List<String> yearList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    private List<GetRateProductResp.ListBean> listBean = new ArrayList<>();
    /**
     * Number of startup requests (year, type) that have answered, counting success and failure
     * alike; reset to 0 before they are sent.
     */
    private int step = 0;

    public static SettleNoticeFragment newInstance(Bundle args) {
        SettleNoticeFragment fragment = new SettleNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgressDialog();
        step = 0;
        getYear();
        getType();
        initData();
    }

    private void getYear() {
        BaseReq baseReq = new BaseReq();
        NetRequest.getInstance().addRequest(RequestURL.GetInterestRateYear, baseReq, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                updateDialog();
                GetYearResp resp = JSONObject.parseObject(String.valueOf(result), GetYearResp.class);
                yearList.clear();
                yearList.addAll(resp.getYearList());
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                updateDialog();
                MyTips.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    /**
     * Example: the year reply succeeds (step 1) and the type reply fails (step 2), so the dialog
     * closes on the second reply only.
     */
    private void updateDialog() {
        step += 1;
        if (step >= 2) {
            dismissProgressDialog();
        }
    }

    private void getType() {
        BaseReq baseReq = new BaseReq();
        NetRequest.getInstance().addRequest(RequestURL.GetProductDetail, baseReq, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                updateDialog();
                // Product types are read from the yearList field of this reply, parsed with the
                // same response class as the year request.
                GetYearResp resp = JSONObject.parseObject(String.valueOf(result), GetYearResp.class);
                typeList.clear();
                typeList.addAll(resp.getYearList());
                // The spinner has no adapter until this reply arrives, so onClick finds no
                // selection before then.
                materialSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, typeList));
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                updateDialog();
                MyTips.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    private void getRateProduct(String productName) {
        // Uses its own dialog show/dismiss pair and does not touch step.
        showProgressDialog();
        GetRateProductReq req = new GetRateProductReq();
        req.setProductName(productName);
        NetRequest.getInstance().addRequest(RequestURL.GetRateProduct, req, new ResultListener() {

            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                GetRateProductResp resp = JSONObject.parseObject(String.valueOf(result), GetRateProductResp.class);
                // The old rates are replaced, not appended, before the chart is rebuilt.
                listBean.clear();
                listBean.addAll(resp.getList());
                initData();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    private void getRateByYearAndProductId(String year, String productId) {
        showProgressDialog();
        GetRateByYearAndProductId getRateByYearAndProductId = new GetRateByYearAndProductId();
        getRateByYearAndProductId.setYear(year);
        getRateByYearAndProductId.setProductId(productId);
        NetRequest.getInstance().addRequest(RequestURL.GetRateByYearAndProductId, getRateByYearAndProductId, new ResultListener() {

            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                ProductResp resp = JSONObject.parseObject(String.valueOf(result), ProductResp.class);
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }


    @Override
    protected int getNoStatusBar() {
        return -1;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_settle_notice;
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        // With no selection, as when the type list has not loaded, the click does nothing.
        if (materialSpinner.getSelectedItem() != null) {
            getRateProduct(materialSpinner.getSelectedItem().toString());
        }
    }

    /**
     * Builds one column per listBean entry, each with a single bar whose height is the monthRate
     * with "%" removed. For example, "3.5%" becomes 3.5f. A rate that is not numeric after
     * stripping throws NumberFormatException. On the first call listBean is empty, so the chart
     * has axes but no columns.
     */
    private void initData() {
        int numRows = 1;
        int numColumns = listBean.size();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<>();
            for (int j = 0; j < numRows; ++j) {
                // Each bar gets a color from ChartUtils.pickColor, so columns may differ in color.
                values.add(new SubcolumnValue(Float.parseFloat(listBean.get(i).getMonthRate().replace("%", "")), ChartUtils.pickColor()));
            }
            Column column = new Column(values);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        Axis axisX = new Axis();//x轴
        Axis axisY = new Axis().setHasLines(true);//y轴包含网格线
        axisX.setName("X");
        axisY.setName("Y");
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        settltChart.setColumnChartData(data);
    }

    /**
     * Analytics page start and end use the same literal name so the two calls pair up.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettleNoticeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettleNoticeFragment");
    }
}
