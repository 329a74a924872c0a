/*
 * Request with a single itemCode, the same shape as ProductDetialReq.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class ShareReq extends BaseReq {
    private String itemCode;

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
