/*
 * Carries login parameters as six strings with plain getters and setters, inheriting from BaseReq;
 * none of the accessors check or transform values.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class ThridLoginReq extends BaseReq {

    /**
     * The three third-prefixed fields and user, password and customerId are independent of each
     * other; each starts null and keeps whatever value its setter last received.
     */
    private String thirdUserId;
    private String thirdUserType;
    private String user;
    /**
     * Held as a plain String and returned unchanged by getPassword.
     */
    private String password;
    private String thirdUserName;
    private String customerId;

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getThirdUserType() {
        return thirdUserType;
    }

    public void setThirdUserType(String thirdUserType) {
        this.thirdUserType = thirdUserType;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getThirdUserName() {
        return thirdUserName;
    }

    public void setThirdUserName(String thirdUserName) {
        this.thirdUserName = thirdUserName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
