/*
 * Stores one customer's full profile as a greenDAO entity: login, identity, contact, address,
 * account-linking and authentication values, each a nullable String in its own column. customerId
 * is the primary key, so at most one stored row holds each customer's profile. The getters and
 * setters do no checks or conversion. DaoMaster registers UserInfoDao beside UserInfoSaveDao, and
 * that entity repeats five of these fields under the same names.
 */
package chen.anew.com.zhujiang.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserInfo {
    @Id
    private String customerId;
    private String address;
    private String annualSalary;
    /**
     * birthday and, further down, validEndDate are plain Strings, so they keep whatever format the
     * source supplied and nothing here parses or orders them as dates.
     */
    private String birthday;
    private String city;
    private String contNum;
    private String email;
    /**
     * haveExchange, idAuth, mobileAuth and similar status values are Strings rather than booleans,
     * so callers compare them as text, and a missing value reads as null, not false.
     */
    private String haveExchange;
    private String headimgurl;
    private String idAuth;
    private String idAuthWay;
    private String idNo;
    private String idType;
    private String loginResult;
    private String mobile;
    private String mobileAuth;
    /**
     * name and realName are separate columns; setting one leaves the other unchanged.
     */
    private String name;
    private String occupationCode;
    private String openId;
    private String passwd;
    private String province;
    private String realName;
    private String sex;
    private String thirdUserType;
    private String validEndDate;
    private String validType;
    /**
     * Named zip here but zipCode in UpdateUserInfoReq, so values are copied between the two field
     * by field.
     */
    private String zip;

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Changing the key on an entity that is already stored points later updates at a different
     * row; it does not rename the old one.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAnnualSalary() {
        return annualSalary;
    }

    public void setAnnualSalary(String annualSalary) {
        this.annualSalary = annualSalary;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContNum() {
        return contNum;
    }

    public void setContNum(String contNum) {
        this.contNum = contNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHaveExchange() {
        return haveExchange;
    }

    public void setHaveExchange(String haveExchange) {
        this.haveExchange = haveExchange;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    /**
     * The image address is kept exactly as given; nothing here checks that it is a valid URL.
     */
    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getIdAuth() {
        return idAuth;
    }

    public void setIdAuth(String idAuth) {
        this.idAuth = idAuth;
    }

    public String getIdAuthWay() {
        return idAuthWay;
    }

    public void setIdAuthWay(String idAuthWay) {
        this.idAuthWay = idAuthWay;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(String loginResult) {
        this.loginResult = loginResult;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileAuth() {
        return mobileAuth;
    }

    public void setMobileAuth(String mobileAuth) {
        this.mobileAuth = mobileAuth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOccupationCode() {
        return occupationCode;
    }

    public void setOccupationCode(String occupationCode) {
        this.occupationCode = occupationCode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getThirdUserType() {
        return thirdUserType;
    }

    public void setThirdUserType(String thirdUserType) {
        this.thirdUserType = thirdUserType;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public String getValidType() {
        return validType;
    }

    public void setValidType(String validType) {
        this.validType = validType;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
