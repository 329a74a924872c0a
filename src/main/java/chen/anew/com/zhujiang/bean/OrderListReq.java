/*
 * Request bean extending BaseReq for a paged order list: a customer id, an order status type, and
 * a PageParams object holding the paging values. The caller builds PageParams separately and
 * attaches it with setPageParams. If it is never set, the field stays null.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class OrderListReq extends BaseReq {
    private String orderStatusType;
    private String customerId;
    private PageParams pageParams;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOrderStatusType() {
        return orderStatusType;
    }

    public void setOrderStatusType(String orderStatusType) {
        this.orderStatusType = orderStatusType;
    }

    public PageParams getPageParams() {
        return pageParams;
    }

    public void setPageParams(PageParams pageParams) {
        this.pageParams = pageParams;
    }

    /**
     * Static nested, so it can be created on its own with new OrderListReq.PageParams().
     */
    public static class PageParams {
        private String queryAll;
        /**
         * Both int fields default to 0 rather than null, so an unset page or size cannot be told
         * apart from an explicit 0. No range is checked.
         */
        private int currentPage;
        private int pageSize;

        public String getQueryAll() {
            return queryAll;
        }

        public void setQueryAll(String queryAll) {
            this.queryAll = queryAll;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
