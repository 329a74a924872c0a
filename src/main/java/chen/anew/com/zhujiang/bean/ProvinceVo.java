/*
 * Pairs a province post code with the province name; both are strings set independently, so
 * nothing enforces that they match.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class ProvinceVo implements Serializable {
    private String provincePostCode;
    private String provinceName;

    public String getProvincePostCode() {
        return provincePostCode;
    }

    public void setProvincePostCode(String provincePostCode) {
        this.provincePostCode = provincePostCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
