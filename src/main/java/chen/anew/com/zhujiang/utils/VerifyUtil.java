/*
 * Validates and masks personal data (phone, ID number, e-mail, Chinese text), derives age and sex
 * from an ID number, and looks up occupation, province and city entries by code or name in lists.
 * The age and sex helpers index into the ID directly, so they expect a number that has passed
 * checkIdNo.
 */
package chen.anew.com.zhujiang.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import chen.anew.com.zhujiang.bean.CityVo;
import chen.anew.com.zhujiang.bean.OccupationVo;
import chen.anew.com.zhujiang.bean.ProvinceVo;

public class VerifyUtil {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean VerificationPhone(String phone) {
        // matches must fit the whole string, so "13800138000" passes and "+8613800138000" fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean checkNumber(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * Resident ID number: 15 digits, or 17 digits and a check digit or X.
     */
    public static boolean checkIdNo(String idNo) {
        // The 15-digit form has no century and no check digit; the 18-digit form ends in a digit
        // or an X of either case.
        return idNo != null && idNo.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    private static String birthday(String idNo) {
        // 18-digit numbers hold yyyyMMdd at indexes 6 to 13; 15-digit ones hold yyMMdd at 6 to 11,
        // and "19" is put in front.
        return idNo.length() == 18 ? idNo.substring(6, 14) : "19" + idNo.substring(6, 12);
    }

    /**
     * Age in whole years from the birth date in the ID number.
     */
    public static int getAge(String idNo) {
        String birth = birthday(idNo);
        Calendar now = Calendar.getInstance();
        // Year difference, less one if this year's birthday is still ahead: today as
        // month*100+day, e.g. 614, is below a birth monthDay of 615, so one year comes off.
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
        int monthDay = Integer.parseInt(birth.substring(4, 8));
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) {
            age--;
        }
        return age;
    }

    /**
     * "男" when the sequence digit (17th of 18, last of 15) is odd, else "女".
     */
    public static String getSex(String idNo) {
        char c = idNo.length() == 18 ? idNo.charAt(16) : idNo.charAt(idNo.length() - 1);
        // c - '0' is the digit's value; after checkIdNo, index 16 of an 18-digit number and the
        // last of a 15-digit number are always digits.
        return (c - '0') % 2 == 1 ? "男" : "女";
    }

    public static boolean isChinse(String text) {
        // Only the basic CJK range U+4E00 to U+9FA5 matches; spaces, middle dots and rarer
        // characters fail.
        return text != null && text.matches("[\\u4e00-\\u9fa5]+");
    }

    public static boolean checkEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    private static String mask(String text, int head, int tail) {
        // Text no longer than head + tail comes back unmasked: with head 3 and tail 4, a
        // 7-character string is returned as it is.
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        // One star per hidden character: an 18-character ID with head 6 and tail 4 gets 8 stars.
        for (int i = head; i < text.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - tail)).toString();
    }

    /**
     * 138****5678
     */
    public static String encryptPhone(String phone) {
        return mask(phone, 3, 4);
    }

    public static String encryptIdNo(String idNo) {
        return mask(idNo, 6, 4);
    }

    public static String encryptIdNoMore(String idNo) {
        return mask(idNo, 1, 1);
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static OccupationVo getOccupationByoccupationCode(List<OccupationVo> list, String code) {
        for (OccupationVo vo : list) {
            // Linear search: the first match wins, and null comes back when none matches.
            if (vo.getOccupationCode().equals(code)) {
                return vo;
            }
        }
        return null;
    }

    public static ArrayList<String> getCityListByProviceCode(List<CityVo> list, String provinceCode) {
        ArrayList<String> names = new ArrayList<>();
        for (CityVo vo : list) {
            // equals is called on each item's code, so a null code in the list throws, while a
            // null provinceCode matches nothing.
            if (vo.getProvincePostCode().equals(provinceCode)) {
                names.add(vo.getCityName());
            }
        }
        return names;
    }

    public static String getcityCodeBycityName(List<CityVo> list, String cityName) {
        for (CityVo vo : list) {
            if (vo.getCityName().equals(cityName)) {
                return vo.getCityPostCode();
            }
        }
        return null;
    }

    public static String getProviceCodeByProviceName(List<ProvinceVo> list, String provinceName) {
        for (ProvinceVo vo : list) {
            if (vo.getProvinceName().equals(provinceName)) {
                return vo.getProvincePostCode();
            }
        }
        return null;
    }

    /**
     * Length where a Chinese character counts 2 and any other character 1.
     */
    public static int getWordCount(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            // Any char above 0xFF counts 2, so "a中" gives 1 + 2 = 3, and each half of a surrogate
            // pair adds 2.
            count += text.charAt(i) > 0xff ? 2 : 1;
        }
        return count;
    }

    /**
     * The text without whitespace; "" for null.
     */
    public static String clearStr(String text) {
        // \s covers spaces, tabs and line breaks, but not the full-width space U+3000.
        return text == null ? "" : text.replaceAll("\\s", "");
    }
}
