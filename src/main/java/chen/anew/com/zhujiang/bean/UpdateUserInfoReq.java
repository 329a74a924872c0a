/*
 * Holds a customer's edited profile, from real name and identity document through contact,
 * address, yearly salary and occupation, as a request built on BaseReq. Only setters are declared,
 * so a caller fills the fields one by one; any field it skips stays null.
 */
package chen.anew.com.zhujiang.bean;

import chen.anew.com.zhujiang.net.BaseReq;

public class UpdateUserInfoReq extends BaseReq {
    private String customerId;
    private String realName;
    private String idType;
    private String idNo;
    private String mobile;
    private String email;
    private String province;
    private String city;
    private String address;
    /**
     * UserInfo keeps this kind of value in a field called zip, not zipCode, so code copying
     * between the two types has to map this one by hand.
     */
    private String zipCode;
    /**
     * Salary is kept as a String, so nothing here checks that it is numeric.
     */
    private String annualSalary;
    private String occupationCode;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setAnnualSalary(String annualSalary) {
        this.annualSalary = annualSalary;
    }

    public void setOccupationCode(String occupationCode) {
        this.occupationCode = occupationCode;
    }
}
