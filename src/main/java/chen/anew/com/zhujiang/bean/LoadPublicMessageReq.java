/*
 * Request that nests its message id inside a QueryParamBean, so the id sits one level down, under
 * queryParam.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class LoadPublicMessageReq extends BaseReq {
    private QueryParamBean queryParam;

    public void setQueryParam(QueryParamBean queryParam) {
        this.queryParam = queryParam;
    }

    /**
     * Unlike the response beans, this nested type does not implement Serializable.
     */
    public static class QueryParamBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
