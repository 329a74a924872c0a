/*
 * Response bean with four status strings for signing, login, authentication and policy query, each
 * read and written through plain accessors. Unlike GetRateProductResp and MobileAuthResp, it does
 * not implement Serializable, so it cannot go through Java serialization as it stands.
 */
package chen.anew.com.zhujiang.bean;

public class GetTaskInfoResp {
    private String signStatus;//签名
    private String loginStatus;//登录
    private String authStatus;//鉴证
    private String queryPolicyStatus;//查询保单

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getQueryPolicyStatus() {
        return queryPolicyStatus;
    }

    public void setQueryPolicyStatus(String queryPolicyStatus) {
        this.queryPolicyStatus = queryPolicyStatus;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }
}
