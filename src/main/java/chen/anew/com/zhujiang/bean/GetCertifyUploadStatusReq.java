/*
 * Sets customerId, idno, imageType and isSelf as strings on a BaseReq subclass; isSelf is text
 * rather than a boolean, and with no getters the values are read only by reflection.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetCertifyUploadStatusReq extends BaseReq {
    private String customerId;
    private String idno;
    private String imageType;
    private String isSelf;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }
}
