/*
 * Maps ProductList entities to the PRODUCT_LIST table: 18 TEXT columns keyed by productCode.
 * Properties gives each field an ordinal that is also its column position. bindValues writes field
 * n to statement index n+1, and readEntity reads it from cursor column offset+n, so Properties,
 * createTable, both bindValues methods and readEntity must keep the same order. Null fields are
 * left unbound and come back as null. The key is the product code string, not a SQLite row id.
 */
package chen.anew.com.zhujiang.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import chen.anew.com.zhujiang.bean.ProductList;

/**
    DAO for table "PRODUCT_LIST".
*/
public class ProductListDao extends AbstractDao<ProductList, String> {

    /**
     * The SQL below quotes "PRODUCT_LIST" directly, so renaming the table means changing
     * createTable and dropTable as well.
     */
    public static final String TABLENAME = "PRODUCT_LIST";

    /**
     * Properties of entity ProductList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, true, marks productCode as the primary key; every other property
         * passes false.
         */
        public final static Property ProductCode = new Property(0, String.class, "productCode", true, "PRODUCT_CODE");
        public final static Property AssureRate = new Property(1, String.class, "assureRate", false, "ASSURE_RATE");
        public final static Property ProductPicUrl = new Property(2, String.class, "productPicUrl", false, "PRODUCT_PIC_URL");
        public final static Property HistoryRate = new Property(3, String.class, "historyRate", false, "HISTORY_RATE");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property InsureAge = new Property(5, String.class, "insureAge", false, "INSURE_AGE");
        public final static Property IsHot = new Property(6, String.class, "isHot", false, "IS_HOT");
        public final static Property MaxMult = new Property(7, String.class, "maxMult", false, "MAX_MULT");
        /**
         * descriptionList is a single String column, so any list it represents is stored as one
         * text value.
         */
        public final static Property DescriptionList = new Property(8, String.class, "descriptionList", false, "DESCRIPTION_LIST");
        public final static Property ProductType = new Property(9, String.class, "productType", false, "PRODUCT_TYPE");
        /**
         * price and salesNumber are TEXT, so QueryBuilder comparisons and ordering on them are
         * textual: "10" sorts before "9".
         */
        public final static Property Price = new Property(10, String.class, "price", false, "PRICE");
        public final static Property CostFeePeriod = new Property(11, String.class, "costFeePeriod", false, "COST_FEE_PERIOD");
        public final static Property SalesNumber = new Property(12, String.class, "salesNumber", false, "SALES_NUMBER");
        public final static Property InsurePeriod = new Property(13, String.class, "insurePeriod", false, "INSURE_PERIOD");
        public final static Property IntendedFor = new Property(14, String.class, "intendedFor", false, "INTENDED_FOR");
        /**
         * The property name keeps the entity's filing_number spelling, while the column is
         * FILING_NUMBER.
         */
        public final static Property Filing_number = new Property(15, String.class, "filing_number", false, "FILING_NUMBER");
        public final static Property ProductName = new Property(16, String.class, "productName", false, "PRODUCT_NAME");
        /**
         * itemCode is ordinal 17, the last one; a new property would take ordinal 18 and need a
         * matching column, bind index 19 and cursor position offset+18.
         */
        public final static Property ItemCode = new Property(17, String.class, "itemCode", false, "ITEM_CODE");
    }


    public ProductListDao(DaoConfig config) {
        super(config);
    }

    public ProductListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "PRODUCT_LIST" (...),
        // which leaves an existing table untouched, including its old columns.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PRODUCT_CODE is TEXT PRIMARY KEY NOT NULL, so a plain insert of a product without a
        // code, or with a code already stored, fails on the constraint; every other column accepts
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_LIST\" (" + //
                "\"PRODUCT_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: productCode
                "\"ASSURE_RATE\" TEXT ," + // 1: assureRate
                "\"PRODUCT_PIC_URL\" TEXT ," + // 2: productPicUrl
                "\"HISTORY_RATE\" TEXT ," + // 3: historyRate
                "\"STATUS\" TEXT ," + // 4: status
                "\"INSURE_AGE\" TEXT ," + // 5: insureAge
                "\"IS_HOT\" TEXT ," + // 6: isHot
                "\"MAX_MULT\" TEXT ," + // 7: maxMult
                "\"DESCRIPTION_LIST\" TEXT ," + // 8: descriptionList
                "\"PRODUCT_TYPE\" TEXT ," + // 9: productType
                "\"PRICE\" TEXT ," + // 10: price
                "\"COST_FEE_PERIOD\" TEXT ," + // 11: costFeePeriod
                "\"SALES_NUMBER\" TEXT ," + // 12: salesNumber
                "\"INSURE_PERIOD\" TEXT ," + // 13: insurePeriod
                "\"INTENDED_FOR\" TEXT ," + // 14: intendedFor
                "\"FILING_NUMBER\" TEXT ," + // 15: filing_number
                "\"PRODUCT_NAME\" TEXT ," + // 16: productName
                "\"ITEM_CODE\" TEXT);"); // 17: itemCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS, which also succeeds when the table is missing;
        // with false the drop fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductList entity) {
        // Statements are reused between entities and null fields are skipped below, so without
        // clearing, a null field would keep the previous entity's value; cleared parameters are
        // stored as NULL.
        stmt.clearBindings();

        String productCode = entity.getProductCode();
        if (productCode != null) {
            // SQLite parameters count from 1, so productCode, ordinal 0, binds at index 1.
            stmt.bindString(1, productCode);
        }

        String assureRate = entity.getAssureRate();
        // Each optional column follows the same rule: a null field stays unbound and is stored as
        // NULL.
        if (assureRate != null) {
            stmt.bindString(2, assureRate);
        }

        String productPicUrl = entity.getProductPicUrl();
        if (productPicUrl != null) {
            stmt.bindString(3, productPicUrl);
        }

        String historyRate = entity.getHistoryRate();
        if (historyRate != null) {
            stmt.bindString(4, historyRate);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }

        String insureAge = entity.getInsureAge();
        if (insureAge != null) {
            stmt.bindString(6, insureAge);
        }

        String isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindString(7, isHot);
        }

        String maxMult = entity.getMaxMult();
        if (maxMult != null) {
            stmt.bindString(8, maxMult);
        }

        String descriptionList = entity.getDescriptionList();
        if (descriptionList != null) {
            stmt.bindString(9, descriptionList);
        }

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(10, productType);
        }

        String price = entity.getPrice();
        if (price != null) {
            // price is stored exactly as given, so "99.00" stays that string with no numeric
            // conversion.
            stmt.bindString(11, price);
        }

        String costFeePeriod = entity.getCostFeePeriod();
        if (costFeePeriod != null) {
            stmt.bindString(12, costFeePeriod);
        }

        String salesNumber = entity.getSalesNumber();
        if (salesNumber != null) {
            stmt.bindString(13, salesNumber);
        }

        String insurePeriod = entity.getInsurePeriod();
        if (insurePeriod != null) {
            stmt.bindString(14, insurePeriod);
        }

        String intendedFor = entity.getIntendedFor();
        if (intendedFor != null) {
            stmt.bindString(15, intendedFor);
        }

        String filing_number = entity.getFiling_number();
        if (filing_number != null) {
            // filing_number, ordinal 15, binds at index 16: each index is the ordinal plus one.
            stmt.bindString(16, filing_number);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(17, productName);
        }

        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            // itemCode, ordinal 17, binds at index 18, the last of the 18 placeholders.
            stmt.bindString(18, itemCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductList entity) {
        // Performs the same binding as the DatabaseStatement version above, but on Android's own
        // statement type; a change to one must be copied to the other, or the two paths would
        // store different columns.
        stmt.clearBindings();

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(1, productCode);
        }

        String assureRate = entity.getAssureRate();
        if (assureRate != null) {
            stmt.bindString(2, assureRate);
        }

        String productPicUrl = entity.getProductPicUrl();
        if (productPicUrl != null) {
            stmt.bindString(3, productPicUrl);
        }

        String historyRate = entity.getHistoryRate();
        if (historyRate != null) {
            stmt.bindString(4, historyRate);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }

        String insureAge = entity.getInsureAge();
        if (insureAge != null) {
            stmt.bindString(6, insureAge);
        }

        String isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindString(7, isHot);
        }

        String maxMult = entity.getMaxMult();
        if (maxMult != null) {
            stmt.bindString(8, maxMult);
        }

        String descriptionList = entity.getDescriptionList();
        if (descriptionList != null) {
            stmt.bindString(9, descriptionList);
        }

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(10, productType);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(11, price);
        }

        String costFeePeriod = entity.getCostFeePeriod();
        if (costFeePeriod != null) {
            stmt.bindString(12, costFeePeriod);
        }

        String salesNumber = entity.getSalesNumber();
        if (salesNumber != null) {
            stmt.bindString(13, salesNumber);
        }

        String insurePeriod = entity.getInsurePeriod();
        if (insurePeriod != null) {
            stmt.bindString(14, insurePeriod);
        }

        String intendedFor = entity.getIntendedFor();
        if (intendedFor != null) {
            stmt.bindString(15, intendedFor);
        }

        String filing_number = entity.getFiling_number();
        if (filing_number != null) {
            stmt.bindString(16, filing_number);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(17, productName);
        }

        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            // Stops at index 18, matching the 18 columns in createTable.
            stmt.bindString(18, itemCode);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row; offset is where that part
        // starts, 0 when the row holds only this table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ProductList readEntity(Cursor cursor, int offset) {
        ProductList entity = new ProductList();
        // Hands off to the filling overload, so a fresh entity and a reused one are read the same
        // way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductList entity, int offset) {
        // Column offset+n fills property n; the isNull check returns Java null for SQL NULL,
        // whatever getString would return there.
        entity.setProductCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAssureRate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductPicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHistoryRate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInsureAge(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsHot(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMaxMult(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescriptionList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCostFeePeriod(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSalesNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInsurePeriod(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIntendedFor(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFiling_number(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProductName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // offset+17 reads the last column, itemCode.
        entity.setItemCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final String updateKeyAfterInsert(ProductList entity, long rowId) {
        // The key is the product code already on the entity, so rowId is ignored; a text key never
        // takes the row id's value.
        return entity.getProductCode();
    }

    @Override
    public String getKey(ProductList entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getProductCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductList entity) {
        // Unlike getKey, this needs a non-null entity; an entity counts as keyed only when its
        // productCode is set.
        return entity.getProductCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to reload a stored entity's columns into the same object
        // through the filling readEntity, as refresh does, rather than creating a new instance.
        return true;
    }

}
