/*
 * Shows a product detail screen reached through the router path, loads its details by item code
 * and logs them. On init it sets the title, reads the ProductList passed in the intent extras and
 * only then starts the request, because the request reads that product's item code. A successful
 * response has its "productInfo" object turned into a ProductInfo and logged. A parse error shows
 * a fixed toast, and a failed request shows the server's message as a toast.
 */
package chen.anew.com.zhujiang.activity.product;

import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.ProductDetialReq;
import chen.anew.com.zhujiang.bean.ProductInfo;
import chen.anew.com.zhujiang.bean.ProductList;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.log.Logger;

import org.json.JSONObject;

@Route(path = "/product/detial")
public class ProductDetialActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private static final String TAG = "ProductDetialActivity";

    /**
     * Extras key under which the caller must put the ProductList; without any extras getExtras()
     * returns null and init throws.
     */
    public static final String EXTRA_PRODUCT_LIST = "EXTRA_PRODUCT_LIST";

    public ProductList productList;

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.product_detial);
        ARouter.getInstance().inject(this);
        productList = getIntent().getExtras().getParcelable(EXTRA_PRODUCT_LIST);

        getProductDetial();


    }

    /**
     * 获取产品详细信息
     */
    private void getProductDetial() {
        ProductDetialReq productDetialReq = new ProductDetialReq();
        // Uses the productList set in initViews, so this must run after it.
        productDetialReq.setItemCode(productList.getItemCode());
        NetRequest.getInstance().addRequest(RequestURL.getProductIntroductionUrl, productDetialReq, new ResultListener() {
            @Override
            public void onSuccess(int requestCode, String responseMessage, Object body) {
                try {
                    // A null body becomes the text "null", which is not a JSON object and so lands
                    // in the catch.
                    JSONObject jsonObject = new JSONObject(String.valueOf(body));
                    Gson gson = new Gson();
                    // A body that is not a JSON object, a missing "productInfo" key or a null
                    // result all throw here and end in the catch below.
                    ProductInfo productInfo = gson.fromJson(String.valueOf(jsonObject.get("productInfo")),ProductInfo.class);
                    // The parsed result is only logged and not kept on the activity.
                    Logger.d(productInfo.toString());
                } catch (Exception e) {
                    ToastUtil.showShort(ProductDetialActivity.this, "数据解析异常");
                }
            }

            @Override
            public void onFailed(int requestCode, String responseMessage, Object body) {
                ToastUtil.showShort(ProductDetialActivity.this, responseMessage);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_detial;
    }

}
