/*
 * Request carrying one product name; productName has no getter and stays null until set.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetRateProductReq extends BaseReq {
    private String productName;

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
