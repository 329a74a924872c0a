/*
 * Parses bundled comma-separated text into app lists: read turns a stream into trimmed, non-empty
 * rows split on commas, and each public method walks those rows in order. getAddressList links
 * only by file order, putting each city under the latest province row and each county under the
 * latest city row; the parent-code fields are not used there. Rows are appended to the caller's
 * lists, so passing a list that already holds entries leaves duplicates.
 */
package chen.anew.com.zhujiang.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import chen.anew.com.zhujiang.bean.CityVo;
import chen.anew.com.zhujiang.bean.OccupationVo;
import chen.anew.com.zhujiang.bean.ProvinceVo;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Reads the raw lists: UTF-8 text, one comma-separated record a line.
 * cityinfo: "P,code,province" / "C,code,city,provinceCode" / "A,code,county,cityCode", each after its parent.
 * new_occupation: "code,occupation".
 */
public class TxtReader {

    private static ArrayList<String[]> read(InputStream in) {
        ArrayList<String[]> rows = new ArrayList<>();
        // Try-with-resources closes the reader and with it the caller's stream; on an IOException
        // the rows read so far are still returned.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    // split drops trailing empty fields, so "P,11," gives two fields and row[2]
                    // then throws ArrayIndexOutOfBoundsException.
                    rows.add(line.split(","));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rows;
    }

    public static void getOccupationList(InputStream in, ArrayList<OccupationVo> list) {
        for (String[] row : read(in)) {
            OccupationVo vo = new OccupationVo();
            // Needs at least two fields; a one-field line throws ArrayIndexOutOfBoundsException,
            // and extra fields are ignored.
            vo.setOccupationCode(row[0]);
            vo.setOccupationName(row[1]);
            list.add(vo);
        }
    }

    public static void getProvinceListAndCityList(InputStream in, ArrayList<ProvinceVo> provinceList, ArrayList<CityVo> cityList) {
        for (String[] row : read(in)) {
            // Only P and C rows are used here; A rows and any other tag are skipped.
            if ("P".equals(row[0])) {
                ProvinceVo vo = new ProvinceVo();
                vo.setProvincePostCode(row[1]);
                vo.setProvinceName(row[2]);
                provinceList.add(vo);
            } else if ("C".equals(row[0])) {
                CityVo vo = new CityVo();
                vo.setCityPostCode(row[1]);
                vo.setCityName(row[2]);
                // The fourth field links the city to its province by code.
                vo.setProvincePostCode(row[3]);
                cityList.add(vo);
            }
        }
    }

    /**
     * The cityinfo list as a province/city/county tree.
     */
    public static ArrayList<Province> getAddressList(InputStream in) {
        ArrayList<Province> provinces = new ArrayList<>();
        Province province = null;
        City city = null;
        for (String[] row : read(in)) {
            // province and city hold the latest parents; a C row before any P row, or an A row
            // before any C row, is dropped.
            if ("P".equals(row[0])) {
                // A new province does not reset city, so an A row right after a P row joins the
                // last city of the previous province.
                province = new Province();
                province.setAreaId(row[1]);
                province.setAreaName(row[2]);
                provinces.add(province);
            } else if ("C".equals(row[0]) && province != null) {
                city = new City();
                city.setAreaId(row[1]);
                city.setAreaName(row[2]);
                province.getCities().add(city);
            } else if ("A".equals(row[0]) && city != null) {
                County county = new County();
                county.setAreaId(row[1]);
                county.setAreaName(row[2]);
                city.getCounties().add(county);
            }
        }
        return provinces;
    }
}
