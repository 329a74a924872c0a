/*
 * Serializable city record holding a city post code, a city name and a province post code, each a
 * string with a getter and setter and no checks.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class CityVo implements Serializable {
    private String cityPostCode;
    private String cityName;
    private String provincePostCode;

    public String getCityPostCode() {
        return cityPostCode;
    }

    public void setCityPostCode(String cityPostCode) {
        this.cityPostCode = cityPostCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvincePostCode() {
        return provincePostCode;
    }

    public void setProvincePostCode(String provincePostCode) {
        this.provincePostCode = provincePostCode;
    }
}
