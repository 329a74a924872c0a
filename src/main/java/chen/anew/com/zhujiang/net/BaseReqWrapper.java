/*
 * Write-only holder for a request's order type, platform type, token and payload; it has setters
 * but no getters.
 */
package chen.anew.com.zhujiang.net;

/**
 * Envelope sent to the app API: {orderType, platType, token, requestObject}.
 */
public class BaseReqWrapper {
    private String orderType;
    private String platType;
    private String token;
    /**
     * Payload of any type, stored as given with no conversion.
     */
    private Object requestObject;

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRequestObject(Object requestObject) {
        this.requestObject = requestObject;
    }
}
