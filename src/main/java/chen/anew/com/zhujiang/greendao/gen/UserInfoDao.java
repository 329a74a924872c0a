/*
 * Persists UserInfo objects in the USER_INFO table via greenDAO's AbstractDao, keyed by the text
 * customerId. All 27 columns are TEXT and all fields are strings, so each field is bound only when
 * it is non-null and is read back as null when its column is NULL. The ordinals in Properties, the
 * column list in createTable, the bind indices 1 to 27 and the cursor offsets 0 to 26 share one
 * order. A change to any of them needs the same change in the others and in both bindValues
 * overloads. The base class uses readKey and readEntity to build new objects or refill existing
 * ones from a cursor.
 */
package chen.anew.com.zhujiang.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import chen.anew.com.zhujiang.bean.UserInfo;

/**
    DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks customerId as the primary key, and ordinal 0 puts it first, which is
         * where readKey looks for it.
         */
        public final static Property CustomerId = new Property(0, String.class, "customerId", true, "CUSTOMER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property AnnualSalary = new Property(2, String.class, "annualSalary", false, "ANNUAL_SALARY");
        public final static Property Birthday = new Property(3, String.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property ContNum = new Property(5, String.class, "contNum", false, "CONT_NUM");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property HaveExchange = new Property(7, String.class, "haveExchange", false, "HAVE_EXCHANGE");
        public final static Property Headimgurl = new Property(8, String.class, "headimgurl", false, "HEADIMGURL");
        public final static Property IdAuth = new Property(9, String.class, "idAuth", false, "ID_AUTH");
        public final static Property IdAuthWay = new Property(10, String.class, "idAuthWay", false, "ID_AUTH_WAY");
        /**
         * An ordinal is both the column's position and its cursor offset: idNo, ordinal 11, is
         * read at offset plus 11 and bound as parameter 12.
         */
        public final static Property IdNo = new Property(11, String.class, "idNo", false, "ID_NO");
        public final static Property IdType = new Property(12, String.class, "idType", false, "ID_TYPE");
        public final static Property LoginResult = new Property(13, String.class, "loginResult", false, "LOGIN_RESULT");
        public final static Property Mobile = new Property(14, String.class, "mobile", false, "MOBILE");
        public final static Property MobileAuth = new Property(15, String.class, "mobileAuth", false, "MOBILE_AUTH");
        public final static Property Name = new Property(16, String.class, "name", false, "NAME");
        public final static Property OccupationCode = new Property(17, String.class, "occupationCode", false, "OCCUPATION_CODE");
        public final static Property OpenId = new Property(18, String.class, "openId", false, "OPEN_ID");
        public final static Property Passwd = new Property(19, String.class, "passwd", false, "PASSWD");
        public final static Property Province = new Property(20, String.class, "province", false, "PROVINCE");
        public final static Property RealName = new Property(21, String.class, "realName", false, "REAL_NAME");
        public final static Property Sex = new Property(22, String.class, "sex", false, "SEX");
        public final static Property ThirdUserType = new Property(23, String.class, "thirdUserType", false, "THIRD_USER_TYPE");
        public final static Property ValidEndDate = new Property(24, String.class, "validEndDate", false, "VALID_END_DATE");
        public final static Property ValidType = new Property(25, String.class, "validType", false, "VALID_TYPE");
        /**
         * zip has ordinal 26 and is the last column, so one entity spans 27 cursor columns
         * starting at offset.
         */
        public final static Property Zip = new Property(26, String.class, "zip", false, "ZIP");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession this DAO belongs to; the single-argument constructor builds one
     * without a session.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS "USER_INFO" (, which leaves an existing table and
        // its rows untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CUSTOMER_ID carries NOT NULL; every other column accepts NULL, which fits the null
        // checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"CUSTOMER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: customerId
                "\"ADDRESS\" TEXT ," + // 1: address
                "\"ANNUAL_SALARY\" TEXT ," + // 2: annualSalary
                "\"BIRTHDAY\" TEXT ," + // 3: birthday
                "\"CITY\" TEXT ," + // 4: city
                "\"CONT_NUM\" TEXT ," + // 5: contNum
                "\"EMAIL\" TEXT ," + // 6: email
                "\"HAVE_EXCHANGE\" TEXT ," + // 7: haveExchange
                "\"HEADIMGURL\" TEXT ," + // 8: headimgurl
                "\"ID_AUTH\" TEXT ," + // 9: idAuth
                "\"ID_AUTH_WAY\" TEXT ," + // 10: idAuthWay
                "\"ID_NO\" TEXT ," + // 11: idNo
                "\"ID_TYPE\" TEXT ," + // 12: idType
                "\"LOGIN_RESULT\" TEXT ," + // 13: loginResult
                "\"MOBILE\" TEXT ," + // 14: mobile
                "\"MOBILE_AUTH\" TEXT ," + // 15: mobileAuth
                "\"NAME\" TEXT ," + // 16: name
                "\"OCCUPATION_CODE\" TEXT ," + // 17: occupationCode
                "\"OPEN_ID\" TEXT ," + // 18: openId
                "\"PASSWD\" TEXT ," + // 19: passwd
                "\"PROVINCE\" TEXT ," + // 20: province
                "\"REAL_NAME\" TEXT ," + // 21: realName
                "\"SEX\" TEXT ," + // 22: sex
                "\"THIRD_USER_TYPE\" TEXT ," + // 23: thirdUserType
                "\"VALID_END_DATE\" TEXT ," + // 24: validEndDate
                "\"VALID_TYPE\" TEXT ," + // 25: validType
                "\"ZIP\" TEXT);"); // 26: zip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every stored UserInfo row; with ifExists false the statement fails
        // if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing matters here because no column is bound unconditionally. A field skipped as
        // null must come out NULL, not as the value bound for a previous entity.
        stmt.clearBindings();

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            // Skipping a null customerId leaves parameter 1 NULL, so the NOT NULL primary key
            // makes that insert fail.
            stmt.bindString(1, customerId);
        }

        String address = entity.getAddress();
        if (address != null) {
            // Each field goes to the parameter one above its ordinal: address, ordinal 1, is
            // parameter 2.
            stmt.bindString(2, address);
        }

        String annualSalary = entity.getAnnualSalary();
        if (annualSalary != null) {
            stmt.bindString(3, annualSalary);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }

        String contNum = entity.getContNum();
        if (contNum != null) {
            stmt.bindString(6, contNum);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String haveExchange = entity.getHaveExchange();
        if (haveExchange != null) {
            stmt.bindString(8, haveExchange);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(9, headimgurl);
        }

        String idAuth = entity.getIdAuth();
        if (idAuth != null) {
            stmt.bindString(10, idAuth);
        }

        String idAuthWay = entity.getIdAuthWay();
        if (idAuthWay != null) {
            stmt.bindString(11, idAuthWay);
        }

        String idNo = entity.getIdNo();
        if (idNo != null) {
            // idNo is parameter 12 here while readEntity reads it at offset plus 11. The
            // difference comes from 1-based SQL parameters, not from a gap between columns.
            stmt.bindString(12, idNo);
        }

        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(13, idType);
        }

        String loginResult = entity.getLoginResult();
        if (loginResult != null) {
            stmt.bindString(14, loginResult);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(15, mobile);
        }

        String mobileAuth = entity.getMobileAuth();
        if (mobileAuth != null) {
            stmt.bindString(16, mobileAuth);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(17, name);
        }

        String occupationCode = entity.getOccupationCode();
        if (occupationCode != null) {
            stmt.bindString(18, occupationCode);
        }

        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(19, openId);
        }

        String passwd = entity.getPasswd();
        if (passwd != null) {
            stmt.bindString(20, passwd);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(21, province);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(22, realName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(23, sex);
        }

        String thirdUserType = entity.getThirdUserType();
        if (thirdUserType != null) {
            stmt.bindString(24, thirdUserType);
        }

        String validEndDate = entity.getValidEndDate();
        if (validEndDate != null) {
            stmt.bindString(25, validEndDate);
        }

        String validType = entity.getValidType();
        if (validType != null) {
            stmt.bindString(26, validType);
        }

        String zip = entity.getZip();
        if (zip != null) {
            // zip fills the 27th and last parameter, one for each of the 27 columns created above.
            stmt.bindString(27, zip);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Binds the same values for the platform SQLiteStatement; each field must use the same
        // index in both overloads.
        stmt.clearBindings();

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }

        String annualSalary = entity.getAnnualSalary();
        if (annualSalary != null) {
            stmt.bindString(3, annualSalary);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }

        String contNum = entity.getContNum();
        if (contNum != null) {
            stmt.bindString(6, contNum);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String haveExchange = entity.getHaveExchange();
        if (haveExchange != null) {
            stmt.bindString(8, haveExchange);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(9, headimgurl);
        }

        String idAuth = entity.getIdAuth();
        if (idAuth != null) {
            stmt.bindString(10, idAuth);
        }

        String idAuthWay = entity.getIdAuthWay();
        if (idAuthWay != null) {
            stmt.bindString(11, idAuthWay);
        }

        String idNo = entity.getIdNo();
        if (idNo != null) {
            stmt.bindString(12, idNo);
        }

        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(13, idType);
        }

        String loginResult = entity.getLoginResult();
        if (loginResult != null) {
            stmt.bindString(14, loginResult);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(15, mobile);
        }

        String mobileAuth = entity.getMobileAuth();
        if (mobileAuth != null) {
            stmt.bindString(16, mobileAuth);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(17, name);
        }

        String occupationCode = entity.getOccupationCode();
        if (occupationCode != null) {
            stmt.bindString(18, occupationCode);
        }

        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(19, openId);
        }

        String passwd = entity.getPasswd();
        if (passwd != null) {
            stmt.bindString(20, passwd);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(21, province);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(22, realName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(23, sex);
        }

        String thirdUserType = entity.getThirdUserType();
        if (thirdUserType != null) {
            stmt.bindString(24, thirdUserType);
        }

        String validEndDate = entity.getValidEndDate();
        if (validEndDate != null) {
            stmt.bindString(25, validEndDate);
        }

        String validType = entity.getValidType();
        if (validType != null) {
            stmt.bindString(26, validType);
        }

        String zip = entity.getZip();
        if (zip != null) {
            // Must stay in step with the zip binding in the DatabaseStatement overload.
            stmt.bindString(27, zip);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's span and returns null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Creates an empty UserInfo and fills it through the overload below, so both read paths
        // share one mapping.
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // offset shifts every column. With offset 5, customerId comes from column 5 and zip from
        // column 31.
        entity.setCustomerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnnualSalary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHaveExchange(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeadimgurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIdAuth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIdAuthWay(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIdNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIdType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLoginResult(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMobile(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMobileAuth(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOccupationCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOpenId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPasswd(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProvince(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRealName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSex(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setThirdUserType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setValidEndDate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setValidType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Every field is read behind an isNull check, so a NULL column is set as null without
        // depending on what getString returns for NULL.
        entity.setZip(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the customerId the caller supplied, so the rowId SQLite assigns is not used.
        return entity.getCustomerId();
    }

    @Override
    public String getKey(UserInfo entity) {
        // A null entity yields null instead of an exception.
        if(entity != null) {
            return entity.getCustomerId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Dereferences entity, so it needs a non-null argument; a UserInfo whose customerId is
        // null counts as having no key.
        return entity.getCustomerId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every UserInfo.
        return true;
    }

}
