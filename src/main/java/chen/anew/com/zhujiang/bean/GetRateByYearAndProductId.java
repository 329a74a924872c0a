package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

/**
 * Request (despite the name) for the rates of one product in one year.
 */
public class GetRateByYearAndProductId extends BaseReq {
    private String year;
    private String productId;

    public void setYear(String year) {
        this.year = year;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
