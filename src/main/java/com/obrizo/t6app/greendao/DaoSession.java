/*
 * Builds and holds one greenDAO session over a single Database. For each of 25 entity types it
 * copies that DAO's configuration from a map, gives the copy an identity scope of the requested
 * kind, creates the DAO on that copy with this session as owner, and registers the DAO under its
 * entity class. Construction must run in that order: every DAO is built on its own finished
 * config, and registration needs the built DAO. Afterwards the set of DAOs is fixed; callers fetch
 * them through the typed getters or use the inherited entity-level methods, which find a DAO by
 * the entity's class. clear() empties every identity scope at once without touching stored rows.
 */
package com.obrizo.t6app.greendao;

import com.obrizo.t6app.greendao.bean.BluetoothFoundDevice;
import com.obrizo.t6app.greendao.bean.CategorysBean;
import com.obrizo.t6app.greendao.bean.DeviceClasssBean;
import com.obrizo.t6app.greendao.bean.DeviceRFIDCardsBean;
import com.obrizo.t6app.greendao.bean.DevicesBean;
import com.obrizo.t6app.greendao.bean.DownloadImageFileBean;
import com.obrizo.t6app.greendao.bean.LocalLevelsBean;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.greendao.bean.OrgsBean;
import com.obrizo.t6app.greendao.bean.PartsBean;
import com.obrizo.t6app.greendao.bean.SparepartsBean;
import com.obrizo.t6app.greendao.bean.UnLineDataBean;
import com.obrizo.t6app.greendao.bean.UnlineBusiness;
import com.obrizo.t6app.greendao.bean.UnlineBusinessDetail;
import com.obrizo.t6app.greendao.bean.UnlineBusinessMain;
import com.obrizo.t6app.greendao.bean.UnlineDetailResultBean;
import com.obrizo.t6app.greendao.bean.UnlineEnumTypeBean;
import com.obrizo.t6app.greendao.bean.UnlineModeBean;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.greendao.bean.UsersBean;
import com.obrizo.t6app.greendao.bean.WebSaveInfo;
import com.obrizo.t6app.greendao.bean.work.WorkLocalFavoriteBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * AbstractDaoSession keeps the class-to-DAO map that registerDao fills and offers generic insert,
 * load, update and delete by entity; this subclass adds typed access to each DAO and a combined
 * cache reset.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configs, each carrying the identity scope that clear() resets,
     * so these must be the same objects the DAOs below were built with.
     */
    private final DaoConfig unlineDetailResultBeanDaoConfig;
    private final DaoConfig usersBeanDaoConfig;
    private final DaoConfig msgDaoConfig;
    private final DaoConfig unlineBusinessDaoConfig;
    private final DaoConfig downloadImageFileBeanDaoConfig;
    private final DaoConfig unLineDataBeanDaoConfig;
    private final DaoConfig categorysBeanDaoConfig;
    private final DaoConfig webSaveInfoDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig unlineBusinessMainDaoConfig;
    private final DaoConfig orgsBeanDaoConfig;
    private final DaoConfig unlineModeBeanDaoConfig;
    private final DaoConfig localLevelsBeanDaoConfig;
    private final DaoConfig unlineEnumTypeBeanDaoConfig;
    private final DaoConfig workLocalFavoriteBeanDaoConfig;
    private final DaoConfig unlineResultBeanDaoConfig;
    private final DaoConfig uploadFileBeanDaoConfig;
    private final DaoConfig messageGroupDaoConfig;
    private final DaoConfig deviceClasssBeanDaoConfig;
    private final DaoConfig bluetoothFoundDeviceDaoConfig;
    private final DaoConfig sparepartsBeanDaoConfig;
    private final DaoConfig deviceRFIDCardsBeanDaoConfig;
    private final DaoConfig unlineBusinessDetailDaoConfig;
    private final DaoConfig partsBeanDaoConfig;
    private final DaoConfig devicesBeanDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor and returned as the same instance
     * by every getter call, so all users of this session share its caches.
     */
    private final UnlineDetailResultBeanDao unlineDetailResultBeanDao;
    private final UsersBeanDao usersBeanDao;
    private final MsgDao msgDao;
    private final UnlineBusinessDao unlineBusinessDao;
    private final DownloadImageFileBeanDao downloadImageFileBeanDao;
    private final UnLineDataBeanDao unLineDataBeanDao;
    private final CategorysBeanDao categorysBeanDao;
    private final WebSaveInfoDao webSaveInfoDao;
    private final UserDao userDao;
    private final UnlineBusinessMainDao unlineBusinessMainDao;
    private final OrgsBeanDao orgsBeanDao;
    private final UnlineModeBeanDao unlineModeBeanDao;
    private final LocalLevelsBeanDao localLevelsBeanDao;
    private final UnlineEnumTypeBeanDao unlineEnumTypeBeanDao;
    private final WorkLocalFavoriteBeanDao workLocalFavoriteBeanDao;
    private final UnlineResultBeanDao unlineResultBeanDao;
    private final UploadFileBeanDao uploadFileBeanDao;
    private final MessageGroupDao messageGroupDao;
    private final DeviceClasssBeanDao deviceClasssBeanDao;
    private final BluetoothFoundDeviceDao bluetoothFoundDeviceDao;
    private final SparepartsBeanDao sparepartsBeanDao;
    private final DeviceRFIDCardsBeanDao deviceRFIDCardsBeanDao;
    private final UnlineBusinessDetailDao unlineBusinessDetailDao;
    private final PartsBeanDao partsBeanDao;
    private final DevicesBeanDao devicesBeanDao;

    /**
     * type picks the cache kind for every DAO alike; daoConfigMap must hold an entry for each of
     * the 25 DAO classes, since a missing key makes get return null and the clone call throw
     * NullPointerException, so no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means initIdentityScope alters only this session's copy, so the map's
        // config stays unchanged and another session built from the same map gets its own scope
        // rather than sharing this one's cached entities.
        unlineDetailResultBeanDaoConfig = daoConfigMap.get(UnlineDetailResultBeanDao.class).clone();
        // With IdentityScopeType.Session the copy gets a cache that hands back the same Java
        // object for repeated loads of one key; with None it gets no cache and each load builds a
        // fresh object.
        unlineDetailResultBeanDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every entity below; a new entity needs a
        // matching pair here plus its own fields, DAO construction, registration, getter and
        // clear() line.
        usersBeanDaoConfig = daoConfigMap.get(UsersBeanDao.class).clone();
        usersBeanDaoConfig.initIdentityScope(type);

        msgDaoConfig = daoConfigMap.get(MsgDao.class).clone();
        msgDaoConfig.initIdentityScope(type);

        unlineBusinessDaoConfig = daoConfigMap.get(UnlineBusinessDao.class).clone();
        unlineBusinessDaoConfig.initIdentityScope(type);

        downloadImageFileBeanDaoConfig = daoConfigMap.get(DownloadImageFileBeanDao.class).clone();
        downloadImageFileBeanDaoConfig.initIdentityScope(type);

        unLineDataBeanDaoConfig = daoConfigMap.get(UnLineDataBeanDao.class).clone();
        unLineDataBeanDaoConfig.initIdentityScope(type);

        categorysBeanDaoConfig = daoConfigMap.get(CategorysBeanDao.class).clone();
        categorysBeanDaoConfig.initIdentityScope(type);

        webSaveInfoDaoConfig = daoConfigMap.get(WebSaveInfoDao.class).clone();
        webSaveInfoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        unlineBusinessMainDaoConfig = daoConfigMap.get(UnlineBusinessMainDao.class).clone();
        unlineBusinessMainDaoConfig.initIdentityScope(type);

        orgsBeanDaoConfig = daoConfigMap.get(OrgsBeanDao.class).clone();
        orgsBeanDaoConfig.initIdentityScope(type);

        unlineModeBeanDaoConfig = daoConfigMap.get(UnlineModeBeanDao.class).clone();
        unlineModeBeanDaoConfig.initIdentityScope(type);

        localLevelsBeanDaoConfig = daoConfigMap.get(LocalLevelsBeanDao.class).clone();
        localLevelsBeanDaoConfig.initIdentityScope(type);

        unlineEnumTypeBeanDaoConfig = daoConfigMap.get(UnlineEnumTypeBeanDao.class).clone();
        unlineEnumTypeBeanDaoConfig.initIdentityScope(type);

        workLocalFavoriteBeanDaoConfig = daoConfigMap.get(WorkLocalFavoriteBeanDao.class).clone();
        workLocalFavoriteBeanDaoConfig.initIdentityScope(type);

        unlineResultBeanDaoConfig = daoConfigMap.get(UnlineResultBeanDao.class).clone();
        unlineResultBeanDaoConfig.initIdentityScope(type);

        uploadFileBeanDaoConfig = daoConfigMap.get(UploadFileBeanDao.class).clone();
        uploadFileBeanDaoConfig.initIdentityScope(type);

        messageGroupDaoConfig = daoConfigMap.get(MessageGroupDao.class).clone();
        messageGroupDaoConfig.initIdentityScope(type);

        deviceClasssBeanDaoConfig = daoConfigMap.get(DeviceClasssBeanDao.class).clone();
        deviceClasssBeanDaoConfig.initIdentityScope(type);

        bluetoothFoundDeviceDaoConfig = daoConfigMap.get(BluetoothFoundDeviceDao.class).clone();
        bluetoothFoundDeviceDaoConfig.initIdentityScope(type);

        sparepartsBeanDaoConfig = daoConfigMap.get(SparepartsBeanDao.class).clone();
        sparepartsBeanDaoConfig.initIdentityScope(type);

        deviceRFIDCardsBeanDaoConfig = daoConfigMap.get(DeviceRFIDCardsBeanDao.class).clone();
        deviceRFIDCardsBeanDaoConfig.initIdentityScope(type);

        unlineBusinessDetailDaoConfig = daoConfigMap.get(UnlineBusinessDetailDao.class).clone();
        unlineBusinessDetailDaoConfig.initIdentityScope(type);

        partsBeanDaoConfig = daoConfigMap.get(PartsBeanDao.class).clone();
        partsBeanDaoConfig.initIdentityScope(type);

        devicesBeanDaoConfig = daoConfigMap.get(DevicesBeanDao.class).clone();
        devicesBeanDaoConfig.initIdentityScope(type);

        // Each DAO is handed its own scoped config and this session; all configs are finished
        // above before any DAO exists, so every DAO starts with the cache kind chosen by type.
        unlineDetailResultBeanDao = new UnlineDetailResultBeanDao(unlineDetailResultBeanDaoConfig, this);
        usersBeanDao = new UsersBeanDao(usersBeanDaoConfig, this);
        msgDao = new MsgDao(msgDaoConfig, this);
        unlineBusinessDao = new UnlineBusinessDao(unlineBusinessDaoConfig, this);
        downloadImageFileBeanDao = new DownloadImageFileBeanDao(downloadImageFileBeanDaoConfig, this);
        unLineDataBeanDao = new UnLineDataBeanDao(unLineDataBeanDaoConfig, this);
        categorysBeanDao = new CategorysBeanDao(categorysBeanDaoConfig, this);
        webSaveInfoDao = new WebSaveInfoDao(webSaveInfoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        unlineBusinessMainDao = new UnlineBusinessMainDao(unlineBusinessMainDaoConfig, this);
        orgsBeanDao = new OrgsBeanDao(orgsBeanDaoConfig, this);
        unlineModeBeanDao = new UnlineModeBeanDao(unlineModeBeanDaoConfig, this);
        localLevelsBeanDao = new LocalLevelsBeanDao(localLevelsBeanDaoConfig, this);
        unlineEnumTypeBeanDao = new UnlineEnumTypeBeanDao(unlineEnumTypeBeanDaoConfig, this);
        workLocalFavoriteBeanDao = new WorkLocalFavoriteBeanDao(workLocalFavoriteBeanDaoConfig, this);
        unlineResultBeanDao = new UnlineResultBeanDao(unlineResultBeanDaoConfig, this);
        uploadFileBeanDao = new UploadFileBeanDao(uploadFileBeanDaoConfig, this);
        messageGroupDao = new MessageGroupDao(messageGroupDaoConfig, this);
        deviceClasssBeanDao = new DeviceClasssBeanDao(deviceClasssBeanDaoConfig, this);
        bluetoothFoundDeviceDao = new BluetoothFoundDeviceDao(bluetoothFoundDeviceDaoConfig, this);
        sparepartsBeanDao = new SparepartsBeanDao(sparepartsBeanDaoConfig, this);
        deviceRFIDCardsBeanDao = new DeviceRFIDCardsBeanDao(deviceRFIDCardsBeanDaoConfig, this);
        unlineBusinessDetailDao = new UnlineBusinessDetailDao(unlineBusinessDetailDaoConfig, this);
        partsBeanDao = new PartsBeanDao(partsBeanDaoConfig, this);
        devicesBeanDao = new DevicesBeanDao(devicesBeanDaoConfig, this);

        // Registration keys each DAO by its entity class, which is how the inherited generic
        // methods pick the DAO for an object; an entity class left out here makes those methods
        // throw DaoException for it, though its DAO still works through the getter.
        registerDao(UnlineDetailResultBean.class, unlineDetailResultBeanDao);
        registerDao(UsersBean.class, usersBeanDao);
        registerDao(Msg.class, msgDao);
        registerDao(UnlineBusiness.class, unlineBusinessDao);
        registerDao(DownloadImageFileBean.class, downloadImageFileBeanDao);
        registerDao(UnLineDataBean.class, unLineDataBeanDao);
        registerDao(CategorysBean.class, categorysBeanDao);
        registerDao(WebSaveInfo.class, webSaveInfoDao);
        registerDao(User.class, userDao);
        registerDao(UnlineBusinessMain.class, unlineBusinessMainDao);
        registerDao(OrgsBean.class, orgsBeanDao);
        registerDao(UnlineModeBean.class, unlineModeBeanDao);
        registerDao(LocalLevelsBean.class, localLevelsBeanDao);
        registerDao(UnlineEnumTypeBean.class, unlineEnumTypeBeanDao);
        registerDao(WorkLocalFavoriteBean.class, workLocalFavoriteBeanDao);
        registerDao(UnlineResultBean.class, unlineResultBeanDao);
        registerDao(UploadFileBean.class, uploadFileBeanDao);
        registerDao(MessageGroup.class, messageGroupDao);
        registerDao(DeviceClasssBean.class, deviceClasssBeanDao);
        registerDao(BluetoothFoundDevice.class, bluetoothFoundDeviceDao);
        registerDao(SparepartsBean.class, sparepartsBeanDao);
        registerDao(DeviceRFIDCardsBean.class, deviceRFIDCardsBeanDao);
        registerDao(UnlineBusinessDetail.class, unlineBusinessDetailDao);
        registerDao(PartsBean.class, partsBeanDao);
        // registerDao stores the pair in a map, so registering the same entity class twice would
        // keep only the later DAO; each class appears exactly once in this list.
        registerDao(DevicesBean.class, devicesBeanDao);
    }
    
    /**
     * Drops every cached entity in all 25 identity scopes, so later loads read rows again from the
     * database. Stored data is untouched, and objects callers already hold stay as they are but
     * are no longer the ones a load returns. When the session was built with no cache there is
     * nothing to clear, and these calls have no effect.
     */
    public void clear() {
        // Order among these calls does not matter, since each scope belongs to exactly one DAO and
        // clearing one leaves the others as they were.
        unlineDetailResultBeanDaoConfig.clearIdentityScope();
        usersBeanDaoConfig.clearIdentityScope();
        msgDaoConfig.clearIdentityScope();
        unlineBusinessDaoConfig.clearIdentityScope();
        downloadImageFileBeanDaoConfig.clearIdentityScope();
        unLineDataBeanDaoConfig.clearIdentityScope();
        categorysBeanDaoConfig.clearIdentityScope();
        webSaveInfoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        unlineBusinessMainDaoConfig.clearIdentityScope();
        orgsBeanDaoConfig.clearIdentityScope();
        unlineModeBeanDaoConfig.clearIdentityScope();
        localLevelsBeanDaoConfig.clearIdentityScope();
        unlineEnumTypeBeanDaoConfig.clearIdentityScope();
        workLocalFavoriteBeanDaoConfig.clearIdentityScope();
        unlineResultBeanDaoConfig.clearIdentityScope();
        uploadFileBeanDaoConfig.clearIdentityScope();
        messageGroupDaoConfig.clearIdentityScope();
        deviceClasssBeanDaoConfig.clearIdentityScope();
        bluetoothFoundDeviceDaoConfig.clearIdentityScope();
        sparepartsBeanDaoConfig.clearIdentityScope();
        deviceRFIDCardsBeanDaoConfig.clearIdentityScope();
        unlineBusinessDetailDaoConfig.clearIdentityScope();
        partsBeanDaoConfig.clearIdentityScope();
        devicesBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor; no method here creates or replaces a DAO, so the
     * result is never null once construction has finished.
     */
    public UnlineDetailResultBeanDao getUnlineDetailResultBeanDao() {
        return unlineDetailResultBeanDao;
    }

    public UsersBeanDao getUsersBeanDao() {
        return usersBeanDao;
    }

    public MsgDao getMsgDao() {
        return msgDao;
    }

    public UnlineBusinessDao getUnlineBusinessDao() {
        return unlineBusinessDao;
    }

    public DownloadImageFileBeanDao getDownloadImageFileBeanDao() {
        return downloadImageFileBeanDao;
    }

    public UnLineDataBeanDao getUnLineDataBeanDao() {
        return unLineDataBeanDao;
    }

    public CategorysBeanDao getCategorysBeanDao() {
        return categorysBeanDao;
    }

    public WebSaveInfoDao getWebSaveInfoDao() {
        return webSaveInfoDao;
    }

    /**
     * UserDao is distinct from UsersBeanDao, with its own config and cache, so an entity loaded
     * through one is never returned by the other.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public UnlineBusinessMainDao getUnlineBusinessMainDao() {
        return unlineBusinessMainDao;
    }

    public OrgsBeanDao getOrgsBeanDao() {
        return orgsBeanDao;
    }

    public UnlineModeBeanDao getUnlineModeBeanDao() {
        return unlineModeBeanDao;
    }

    public LocalLevelsBeanDao getLocalLevelsBeanDao() {
        return localLevelsBeanDao;
    }

    public UnlineEnumTypeBeanDao getUnlineEnumTypeBeanDao() {
        return unlineEnumTypeBeanDao;
    }

    public WorkLocalFavoriteBeanDao getWorkLocalFavoriteBeanDao() {
        return workLocalFavoriteBeanDao;
    }

    public UnlineResultBeanDao getUnlineResultBeanDao() {
        return unlineResultBeanDao;
    }

    public UploadFileBeanDao getUploadFileBeanDao() {
        return uploadFileBeanDao;
    }

    public MessageGroupDao getMessageGroupDao() {
        return messageGroupDao;
    }

    public DeviceClasssBeanDao getDeviceClasssBeanDao() {
        return deviceClasssBeanDao;
    }

    public BluetoothFoundDeviceDao getBluetoothFoundDeviceDao() {
        return bluetoothFoundDeviceDao;
    }

    public SparepartsBeanDao getSparepartsBeanDao() {
        return sparepartsBeanDao;
    }

    public DeviceRFIDCardsBeanDao getDeviceRFIDCardsBeanDao() {
        return deviceRFIDCardsBeanDao;
    }

    public UnlineBusinessDetailDao getUnlineBusinessDetailDao() {
        return unlineBusinessDetailDao;
    }

    public PartsBeanDao getPartsBeanDao() {
        return partsBeanDao;
    }

    /**
     * Last of the 25 typed getters; each DAO field has exactly one getter, and fields,
     * construction, registration and clear() lines keep the same entity order throughout, which
     * helps spot an entity missed in one place.
     */
    public DevicesBeanDao getDevicesBeanDao() {
        return devicesBeanDao;
    }

}
