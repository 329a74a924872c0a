/*
 * Stores UserInfoSave objects in the five-column USER_INFO_SAVE table through greenDAO's
 * AbstractDao, keyed by the text customerId. Its column names are a subset of those in USER_INFO,
 * but it is a separate table with its own rows. The Properties ordinals, the createTable column
 * order, the bind indices 1 to 5 and the cursor offsets 0 to 4 must stay aligned. All fields are
 * strings and are written only when non-null.
 */
package chen.anew.com.zhujiang.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import chen.anew.com.zhujiang.bean.UserInfoSave;

/**
    DAO for table "USER_INFO_SAVE".
*/
public class UserInfoSaveDao extends AbstractDao<UserInfoSave, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_INFO_SAVE";

    /**
     * Properties of entity UserInfoSave.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes customerId the key that readKey reads and hasKey
         * checks.
         */
        public final static Property CustomerId = new Property(0, String.class, "customerId", true, "CUSTOMER_ID");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Headimgurl = new Property(2, String.class, "headimgurl", false, "HEADIMGURL");
        public final static Property ThirdUserType = new Property(3, String.class, "thirdUserType", false, "THIRD_USER_TYPE");
        /**
         * openId has ordinal 4, so it is read at offset plus 4 and bound as parameter 5.
         */
        public final static Property OpenId = new Property(4, String.class, "openId", false, "OPEN_ID");
    }


    public UserInfoSaveDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also takes the owning DaoSession, which the one-argument constructor omits.
     */
    public UserInfoSaveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS "USER_INFO_SAVE" (, which does nothing when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_SAVE\" (" + //
                "\"CUSTOMER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: customerId
                "\"MOBILE\" TEXT ," + // 1: mobile
                "\"HEADIMGURL\" TEXT ," + // 2: headimgurl
                "\"THIRD_USER_TYPE\" TEXT ," + // 3: thirdUserType
                "\"OPEN_ID\" TEXT);"); // 4: openId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table with all its rows; without ifExists a missing table makes the
        // statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_SAVE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoSave entity) {
        // Clears earlier bindings so that each field skipped as null is stored as NULL.
        stmt.clearBindings();

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            // A null customerId leaves parameter 1 NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, customerId);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(3, headimgurl);
        }

        String thirdUserType = entity.getThirdUserType();
        if (thirdUserType != null) {
            stmt.bindString(4, thirdUserType);
        }

        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(5, openId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoSave entity) {
        // Same mapping for the platform SQLiteStatement; its indices must equal those of the
        // overload above.
        stmt.clearBindings();

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(1, customerId);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(3, headimgurl);
        }

        String thirdUserType = entity.getThirdUserType();
        if (thirdUserType != null) {
            stmt.bindString(4, thirdUserType);
        }

        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(5, openId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the span, giving null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfoSave readEntity(Cursor cursor, int offset) {
        UserInfoSave entity = new UserInfoSave();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoSave entity, int offset) {
        // With offset 2, the five fields come from columns 2 through 6.
        entity.setCustomerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadimgurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThirdUserType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOpenId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(UserInfoSave entity, long rowId) {
        // Returns the customerId the caller set; the rowId of the insert is not used as the key.
        return entity.getCustomerId();
    }

    @Override
    public String getKey(UserInfoSave entity) {
        if(entity != null) {
            return entity.getCustomerId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoSave entity) {
        // Needs a non-null entity, unlike getKey, and reports no key while customerId is null.
        return entity.getCustomerId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
