/*
 * One prize entry: gift id, gift code and its status, gift status and types, gift and activity
 * names, and an image link. Each field has a plain getter and setter with no checks. MyPrizeDetail
 * repeats most of these fields, but drops the two code fields and adds a creation date and a card
 * key.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class MyPrize implements Serializable {
    /**
     * An int, so an absent id reads as 0 and can't be told apart from a real id of 0.
     */
    private int giftId;
    private String giftCode;
    /**
     * The code's status is kept apart from giftStatus below; both are free text.
     */
    private String giftCodeStatus;
    private String giftStatus;
    private String giftTypes;
    private String giftName;
    private String activityName;
    /**
     * Stored exactly as given; nothing here checks that it is a URL.
     */
    private String imageLink;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGiftCodeStatus() {
        return giftCodeStatus;
    }

    public void setGiftCodeStatus(String giftCodeStatus) {
        this.giftCodeStatus = giftCodeStatus;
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

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
