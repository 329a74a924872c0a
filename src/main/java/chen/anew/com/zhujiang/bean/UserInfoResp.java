/*
 * Models a user-summary response of six string fields and implements Serializable so the object
 * can be written with Java serialization.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class UserInfoResp implements Serializable {

    /**
     * headImage 头像
     * contNum 有效保单数量
     * totalAsset  总资产
     * totalPoint 总积分
     * wiatPayOrderNum  待支付订单数量
     * signinDays 签到天数
     */
    private String headImage;
    /**
     * Counts, totals and days are held as strings, so a caller doing arithmetic must parse them
     * and handle null or non-numeric text itself.
     */
    private String contNum;
    private String totalAsset;
    private String totalPoint;
    private String wiatPayOrderNum;
    private String signinDays;

    /**
     * Returns the stored value as is; it stays null until setHeadImage is called or
     * deserialization fills it.
     */
    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getContNum() {
        return contNum;
    }

    public void setContNum(String contNum) {
        this.contNum = contNum;
    }

    public String getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(String totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getWiatPayOrderNum() {
        return wiatPayOrderNum;
    }

    public void setWiatPayOrderNum(String wiatPayOrderNum) {
        this.wiatPayOrderNum = wiatPayOrderNum;
    }

    public String getSigninDays() {
        return signinDays;
    }

    public void setSigninDays(String signinDays) {
        this.signinDays = signinDays;
    }
}
