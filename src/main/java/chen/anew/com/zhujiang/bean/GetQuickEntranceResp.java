/*
 * Response bean that holds one popup entry and a list of entrance entries, each an EntranceItem
 * with seven String fields. Values come in through the setters and go out through the getters. The
 * only logic is sortEntrances, which rearranges entranceList in place, so setEntranceList must
 * first supply a modifiable list.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetQuickEntranceResp implements Serializable {
    private EntranceItem popup;
    private List<EntranceItem> entranceList;

    public List<EntranceItem> getEntranceList() {
        return entranceList;
    }

    public void setEntranceList(List<EntranceItem> entranceList) {
        this.entranceList = entranceList;
    }

    public EntranceItem getPopup() {
        return popup;
    }

    public void setPopup(EntranceItem popup) {
        this.popup = popup;
    }

    // Reorders entries: even positions first, then odd positions
    public void sortEntrances() {
        // Both buffers are filled before entranceList is cleared, because clearing first would
        // throw away the entries being copied. A null entranceList fails with NullPointerException
        // at the size call, and an empty list stays empty.
        List<EntranceItem> evenEntrances = new ArrayList<>();
        List<EntranceItem> oddEntrances = new ArrayList<>();
        for (int i = 0; i < entranceList.size(); i++) {
            if (i % 2 == 0) {
                evenEntrances.add(entranceList.get(i));
            } else {
                oddEntrances.add(entranceList.get(i));
            }
        }
        // Clearing and refilling changes the same list object that getEntranceList returns, so
        // every holder of it sees the new order, and an unmodifiable list throws
        // UnsupportedOperationException here. Example: [A,B,C,D,E] becomes [A,C,E,B,D], and a
        // second call gives [A,E,D,C,B], so repeated calls keep changing the order.
        entranceList.clear();
        entranceList.addAll(evenEntrances);
        entranceList.addAll(oddEntrances);
    }

    /**
     * As a non-static inner class, each EntranceItem keeps a reference to an enclosing
     * GetQuickEntranceResp and can only be constructed through one.
     */
    public class EntranceItem implements Serializable {
        private String cornerPicUrl;
        private String isLogined;
        private String orderNo;
        private String title;
        private String linkUrl;
        private String linkType;
        private String pictureUrl;

        public String getCornerPicUrl() {
            return cornerPicUrl;
        }

        public void setCornerPicUrl(String cornerPicUrl) {
            this.cornerPicUrl = cornerPicUrl;
        }

        public String getIsLogined() {
            return isLogined;
        }

        public void setIsLogined(String isLogined) {
            this.isLogined = isLogined;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }
}
