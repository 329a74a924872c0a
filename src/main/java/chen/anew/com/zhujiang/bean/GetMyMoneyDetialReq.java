/*
 * Puts a customerId, a cateCode and a nested PageParamsBean of three paging strings on a BaseReq
 * subclass, all through setters with no getters. setPageParams stores the given reference, so the
 * bean may be filled before or after it is attached.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class GetMyMoneyDetialReq extends BaseReq {
    private String customerId;
    private String cateCode;
    private PageParamsBean pageParams;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    public void setPageParams(PageParamsBean pageParams) {
        this.pageParams = pageParams;
    }

    public static class PageParamsBean {
        private String currentPage;
        /**
         * Page size as a string; no range or numeric check is made here, so "0" or "abc" is stored
         * as is.
         */
        private String pageSize;
        private String queryAll;

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setQueryAll(String queryAll) {
            this.queryAll = queryAll;
        }
    }
}
