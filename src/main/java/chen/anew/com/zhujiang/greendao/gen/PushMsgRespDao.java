/*
 * Maps PushMsgResp objects to rows of the PUSH_MSG_RESP table through greenDAO's AbstractDao,
 * keyed by the text id column. The Properties ordinals, the column order in createTable, the
 * 1-based bind indices in bindValues and the 0-based cursor offsets in readEntity all describe the
 * same twelve columns in one order, so adding or moving a column means changing all four together.
 * On a write, bindValues copies an entity's fields into a prepared statement. On a read, readKey
 * and readEntity turn cursor columns back into a key or an object. The two dates and isRead are
 * primitives and are always written, while every string field may be null.
 */
package chen.anew.com.zhujiang.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import chen.anew.com.zhujiang.bean.PushMsgResp;

/**
    DAO for table "PUSH_MSG_RESP".
*/
public class PushMsgRespDao extends AbstractDao<PushMsgResp, String> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PUSH_MSG_RESP";

    /**
     * Properties of entity PushMsgResp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes id the primary key. Each ordinal is also the column's position in
         * the table and its cursor offset, and ordinal plus one is its bind index.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property MessageType = new Property(6, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Flag = new Property(7, String.class, "flag", false, "FLAG");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        /**
         * Dates are primitive longs, so their columns are NOT NULL and an unset date is stored as
         * 0, never as NULL.
         */
        public final static Property CreateDate = new Property(9, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifiedDate = new Property(10, long.class, "modifiedDate", false, "MODIFIED_DATE");
        /**
         * Stored as INTEGER because SQLite has no boolean column type.
         */
        public final static Property IsRead = new Property(11, boolean.class, "isRead", false, "IS_READ");
    }


    public PushMsgRespDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also takes the DaoSession the DAO belongs to; the one-argument constructor above leaves it
     * without a session.
     */
    public PushMsgRespDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "PUSH_MSG_RESP" (, so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MSG_RESP\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ACCOUNT\" TEXT ," + // 1: account
                "\"TITLE\" TEXT ," + // 2: title
                "\"CONTENT\" TEXT ," + // 3: content
                "\"URL\" TEXT ," + // 4: url
                "\"IMAGE_URL\" TEXT ," + // 5: imageUrl
                "\"MESSAGE_TYPE\" TEXT ," + // 6: messageType
                "\"FLAG\" TEXT ," + // 7: flag
                "\"TYPE\" TEXT ," + // 8: type
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 9: createDate
                "\"MODIFIED_DATE\" INTEGER NOT NULL ," + // 10: modifiedDate
                "\"IS_READ\" INTEGER NOT NULL);"); // 11: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the plain DROP TABLE fails when the table is missing; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MSG_RESP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushMsgResp entity) {
        // An unbound parameter is NULL, so clearing first makes each null string skipped below
        // land as NULL rather than a value left bound for an earlier entity.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Skipping a null id leaves parameter 1 NULL, which the NOT NULL primary key rejects,
            // so the id must be set before an insert.
            stmt.bindString(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(7, messageType);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(8, flag);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        // Bind indices run one above the cursor offsets: createDate is read at offset plus 9 but
        // bound as parameter 10.
        stmt.bindLong(10, entity.getCreateDate());
        stmt.bindLong(11, entity.getModifiedDate());
        stmt.bindLong(12, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushMsgResp entity) {
        // Binds the same values for the platform SQLiteStatement, so both overloads must keep
        // identical indices.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(7, messageType);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(8, flag);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        stmt.bindLong(10, entity.getCreateDate());
        stmt.bindLong(11, entity.getModifiedDate());
        stmt.bindLong(12, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's span, so it is read at offset plus 0, and a
        // NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PushMsgResp readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and lets the overload below fill it, so both read paths share
        // one column mapping.
        PushMsgResp entity = new PushMsgResp();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushMsgResp entity, int offset) {
        // offset is where this entity's columns start in the row. With offset 3, id comes from
        // column 3 and isRead from column 14.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessageType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateDate(cursor.getLong(offset + 9));
        entity.setModifiedDate(cursor.getLong(offset + 10));
        // Any nonzero value reads as true, not only the 1 that bindValues writes.
        entity.setIsRead(cursor.getShort(offset + 11) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(PushMsgResp entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId of the insert is not used.
        return entity.getId();
    }

    @Override
    public String getKey(PushMsgResp entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and needs
        // a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushMsgResp entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
