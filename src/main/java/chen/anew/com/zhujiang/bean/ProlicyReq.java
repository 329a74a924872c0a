/*
 * Paged request for a customer's policies filtered by contStatus; the paging values sit in a
 * nested PageParams, passed in through setPageParams.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class ProlicyReq extends BaseReq {
    private String customerId;
    private String contStatus;
    private PageParams pageParams;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setContStatus(String contStatus) {
        this.contStatus = contStatus;
    }

    public void setPageParams(PageParams pageParams) {
        this.pageParams = pageParams;
    }

    /**
     * Not Serializable; queryAll is a String flag, while currentPage and pageSize are ints that
     * default to 0 if never set.
     */
    public static class PageParams {
        private String queryAll;
        /**
         * No range check: a zero or negative page is kept as given.
         */
        private int currentPage;
        private int pageSize;

        public void setQueryAll(String queryAll) {
            this.queryAll = queryAll;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
