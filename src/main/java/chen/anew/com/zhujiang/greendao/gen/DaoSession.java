/*
 * Builds one greenDAO session with a DAO for each of four entities: UserInfo, UserInfoSave,
 * PushMsgResp and ProductList. The constructor clones each entity's DaoConfig from the shared map
 * and sets up an identity scope of the requested type on the clone. It then builds the DAO on that
 * clone and registers it under its entity class, so generic session calls on an entity reach the
 * matching DAO. The getters hand out these same DAO instances for the session's whole life, and
 * clear() empties every entity's identity cache at once.
 */
package chen.anew.com.zhujiang.greendao.gen;

import chen.anew.com.zhujiang.bean.ProductList;
import chen.anew.com.zhujiang.bean.PushMsgResp;
import chen.anew.com.zhujiang.bean.UserInfo;
import chen.anew.com.zhujiang.bean.UserInfoSave;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig userInfoSaveDaoConfig;
    private final DaoConfig pushMsgRespDaoConfig;
    private final DaoConfig productListDaoConfig;

    private final UserInfoDao userInfoDao;
    private final UserInfoSaveDao userInfoSaveDao;
    private final PushMsgRespDao pushMsgRespDao;
    private final ProductListDao productListDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for every DAO class, or get returns null and clone throws.
        // Because the session works on a clone, initIdentityScope and clearIdentityScope change
        // only this session's copy.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        userInfoSaveDaoConfig = daoConfigMap.get(UserInfoSaveDao.class).clone();
        userInfoSaveDaoConfig.initIdentityScope(type);

        pushMsgRespDaoConfig = daoConfigMap.get(PushMsgRespDao.class).clone();
        pushMsgRespDaoConfig.initIdentityScope(type);

        productListDaoConfig = daoConfigMap.get(ProductListDao.class).clone();
        productListDaoConfig.initIdentityScope(type);

        // Each DAO is built from the cloned config after its scope is set.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        userInfoSaveDao = new UserInfoSaveDao(userInfoSaveDaoConfig, this);
        pushMsgRespDao = new PushMsgRespDao(pushMsgRespDaoConfig, this);
        productListDao = new ProductListDao(productListDaoConfig, this);

        registerDao(UserInfo.class, userInfoDao);
        registerDao(UserInfoSave.class, userInfoSaveDao);
        registerDao(PushMsgResp.class, pushMsgRespDao);
        registerDao(ProductList.class, productListDao);
    }
    
    /**
     * Only the cached entity objects are dropped, not database rows, so later loads read fresh
     * instances from the database.
     */
    public void clear() {
        userInfoDaoConfig.clearIdentityScope();
        userInfoSaveDaoConfig.clearIdentityScope();
        pushMsgRespDaoConfig.clearIdentityScope();
        productListDaoConfig.clearIdentityScope();
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public UserInfoSaveDao getUserInfoSaveDao() {
        return userInfoSaveDao;
    }

    public PushMsgRespDao getPushMsgRespDao() {
        return pushMsgRespDao;
    }

    public ProductListDao getProductListDao() {
        return productListDao;
    }

}
