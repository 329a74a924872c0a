/*
 * Detailed view of one prize. It shares the id, status, types, names and image link with MyPrize,
 * drops giftCode and giftCodeStatus, and adds createdDate and cardKey. It is Serializable with no
 * declared serialVersionUID, so adding or removing a field changes the computed id and stops older
 * serialized instances from being read.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class MyPrizeDetail implements Serializable {
    private int giftId;
    private String giftStatus;
    private String giftTypes;
    private String giftName;
    private String activityName;
    /**
     * The date is a String in whatever format the data uses, unlike the long dates in the sign
     * responses.
     */
    private String createdDate;
    private String imageLink;
    /**
     * Present only on the detail bean; MyPrize has no matching field.
     */
    private String cardKey;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(String giftStatus) {
        this.giftStatus = giftStatus;
    }

    public String getGiftTypes() {
        return giftTypes;
    }

    public void setGiftTypes(String giftTypes) {
        this.giftTypes = giftTypes;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getCardKey() {
        return cardKey;
    }

    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }
}
