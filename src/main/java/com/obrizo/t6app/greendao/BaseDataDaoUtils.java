/*
 * Stores and reads the app's base data in a local greenDAO database, always through the session
 * that App.daoUtils hands out. Bulk writes take whole lists and run insert-or-replace in one
 * transaction per table, so a row whose key already exists is overwritten and the others are
 * added; deletes clear whole tables. Nearly every read first calls detachAll on its DAO, which
 * empties that DAO's identity cache so entities are rebuilt from the stored rows rather than
 * reused from earlier loads. Reads return full lists, keyword matches, single rows, counts or
 * fixed-size pages. Apart from the singleton reference the class holds no state; everything shared
 * lives in the DAO session.
 */
package com.obrizo.t6app.greendao;

import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.bean.CategorysBean;
import com.obrizo.t6app.greendao.bean.DeviceClasssBean;
import com.obrizo.t6app.greendao.bean.DeviceRFIDCardsBean;
import com.obrizo.t6app.greendao.bean.DevicesBean;
import com.obrizo.t6app.greendao.bean.LocalLevelsBean;
import com.obrizo.t6app.greendao.bean.OrgsBean;
import com.obrizo.t6app.greendao.bean.PartsBean;
import com.obrizo.t6app.greendao.bean.UnLineDataBean;
import com.obrizo.t6app.greendao.bean.UnlineEnumTypeBean;
import com.obrizo.t6app.greendao.bean.UnlineModeBean;
import com.obrizo.t6app.greendao.bean.UsersBean;
import com.obrizo.t6app.greendao.utils.DaoUtils;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/***
 * 基础数据本地数据库操作
 */

public class BaseDataDaoUtils {

    /**
     * Lazily created single instance; it is only written inside getInstance.
     */
    private static BaseDataDaoUtils instance = null;

    private BaseDataDaoUtils() {
    }

    public static BaseDataDaoUtils getInstance() {
        // Fast path: once the instance exists, callers get it back without taking the lock.
        if (instance == null) {
            synchronized (BaseDataDaoUtils.class) {
                // Checked again under the lock so that a thread which waited while another thread
                // created the instance does not create a second one.
                if (instance == null) {
                    instance = new BaseDataDaoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 删除基础数据
     */
    public void deleteBaseData() {
        // Clears ten base-data tables one after another, each with its own deleteAll, so an
        // exception part way leaves the earlier tables empty and the later ones untouched. The
        // offline menu and mode tables are not cleared here.
        App.daoUtils.getSession().getPartsBeanDao().deleteAll();
        App.daoUtils.getSession().getUsersBeanDao().deleteAll();
        App.daoUtils.getSession().getSparepartsBeanDao().deleteAll();
        App.daoUtils.getSession().getOrgsBeanDao().deleteAll();
        App.daoUtils.getSession().getDeviceRFIDCardsBeanDao().deleteAll();
        App.daoUtils.getSession().getCategorysBeanDao().deleteAll();
        App.daoUtils.getSession().getDevicesBeanDao().deleteAll();
        App.daoUtils.getSession().getLocalLevelsBeanDao().deleteAll();
        App.daoUtils.getSession().getDeviceClasssBeanDao().deleteAll();
        App.daoUtils.getSession().getUnlineEnumTypeBeanDao().deleteAll();
    }

    /***
     * 删除离线功能菜单
     */
    public void deleteUnlineBaseMenuData() {
        // Only the offline menu table is emptied; the offline enum rows are removed by
        // deleteBaseData instead.
        App.daoUtils.getSession().getUnLineDataBeanDao().deleteAll();
    }

    /**
     * 更新或插入类别
     *
     * @param categorys
     */
    public void insertCategorys(List categorys) {
        // insertOrReplaceInTx writes the whole list in one transaction, replacing any stored row
        // with the same key and adding the rest; rows absent from the list stay in the table. The
        // raw List is passed straight through, so its elements must be CategorysBean objects.
        App.daoUtils.getSession().getCategorysBeanDao().insertOrReplaceInTx(categorys);
    }

    /**
     * 更新或插入设备种类
     *
     * @param deviceClasss
     */
    public void insertDeviceClass(List deviceClasss) {
        // Same insert-or-replace rule as insertCategorys: a device class missing from the list is
        // not removed unless deleteBaseData ran first.
        App.daoUtils.getSession().getDeviceClasssBeanDao().insertOrReplaceInTx(deviceClasss);
    }

    /**
     * 更新或插入设备RFID
     *
     * @param deviceRFIDCards
     */
    public void insertDeviceRFIDCard(List deviceRFIDCards) {
        App.daoUtils.getSession().getDeviceRFIDCardsBeanDao().insertOrReplaceInTx(deviceRFIDCards);
    }

    /**
     * 更新或插入设备数据
     *
     * @param devices
     */
    public void insertDevices(List devices) {
        // Matching is by key only, so a device stored under a different key ends up as a second
        // row rather than replacing the first.
        App.daoUtils.getSession().getDevicesBeanDao().insertOrReplaceInTx(devices);
    }

    /**
     * 更新或插入等级区域
     *
     * @param localLevels
     */
    public void insertLocaLevels(List localLevels) {
        App.daoUtils.getSession().getLocalLevelsBeanDao().insertOrReplaceInTx(localLevels);
    }

    /**
     * 更新或插入组织机构
     *
     * @param orgs
     */
    public void insertOrgs(List orgs) {
        App.daoUtils.getSession().getOrgsBeanDao().insertOrReplaceInTx(orgs);
    }

    /**
     * 更新或插入组织机构树
     *
     * @param orgs
     */
    public void insertOrgsTree(List<OrgsBean> orgs) {
        // Same write as insertOrgs; only the parameter is typed, so the compiler checks that the
        // elements are OrgsBean.
        App.daoUtils.getSession().getOrgsBeanDao().insertOrReplaceInTx(orgs);
    }

    /**
     * 批量插入配件
     *
     * @param partList
     */
    public void insertPart(List partList) {
        App.daoUtils.getSession().getPartsBeanDao().insertOrReplaceInTx(partList);
    }

    /**
     * 插入人员
     *
     * @param persons
     */
    public void insertPersons(List persons) {
        App.daoUtils.getSession().getUsersBeanDao().insertOrReplaceInTx(persons);
    }

    /**
     * 插入备件
     *
     * @param sparePartsBeans
     */
    public void insertSpareparts(List sparePartsBeans) {
        // Drops the spare-part entities cached by earlier reads before the new list is written.
        App.daoUtils.getSession().getSparepartsBeanDao().detachAll();
        App.daoUtils.getSession().getSparepartsBeanDao().insertOrReplaceInTx(sparePartsBeans);
    }

    /**
     * 插入离线功能菜单数据
     *
     * @param unLineDataBeans
     */
    public void insertUnLineData(List unLineDataBeans) {
        App.daoUtils.getSession().getUnLineDataBeanDao().insertOrReplaceInTx(unLineDataBeans);
    }

    /**
     * 插入离线功能枚举数据
     *
     * @param unlineEnumTypeBeanList
     */
    public void insertUnLineEnumData(List unlineEnumTypeBeanList) {
        // Enum rows are replaced by key; queryUnLineEnumData later looks one up by its EnumType.
        App.daoUtils.getSession().getUnlineEnumTypeBeanDao().insertOrReplaceInTx(unlineEnumTypeBeanList);
    }

    /**
     * 插入离线功能选项
     *
     * @param unlineModelList
     */
    public void insertUnlineMode(List<UnlineModeBean> unlineModelList) {
        // Any exception from the read, the delete or the insert is caught and only logged at debug
        // level, so the caller cannot tell whether the mode table was written.
        try {
            // The current modes are read only to decide whether to clear the table; after a
            // successful run the table holds exactly the given list. Delete and insert are
            // separate steps, so an insert failure after the delete leaves the table empty.
            if (null != BaseDataDaoUtils.getInstance().queryUnLineMode()) {
                App.daoUtils.getSession().getUnlineModeBeanDao().deleteAll();
            }
            App.daoUtils.getSession().getUnlineModeBeanDao().insertOrReplaceInTx(unlineModelList);
        } catch (Exception e) {
            App.logger.debug("插入离线功能菜单数据异常！" + e.getMessage());
        }
    }

    /**
     * 查询更换件类别信息
     *
     * @return List<CategorysBean>
     */
    public List<CategorysBean> queryCategory() {
        // Detaching first means each call builds fresh entity objects from the stored rows instead
        // of handing back instances cached by earlier loads.
        App.daoUtils.getSession().getCategorysBeanDao().detachAll();
        // No condition and no ordering, so every category row comes back in whatever order the
        // database returns.
        return App.daoUtils.getSession().getCategorysBeanDao().queryBuilder()
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * 获取类别总条数
     *
     * @return num
     */
    public long queryCategorysAllNum() {
        App.daoUtils.getSession().getCategorysBeanDao().detachAll();
        // Counts rows with a SQL COUNT query; no entities are loaded.
        return App.daoUtils.getSession().getCategorysBeanDao().queryBuilder().count();
    }

    /**
     * 查询所有设备数据
     *
     * @return List<DevicesBean>
     */
    public List<DevicesBean> queryDevice() {
        App.daoUtils.getSession().getDevicesBeanDao().detachAll();
        return App.daoUtils.getSession().getDevicesBeanDao().queryBuilder()
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * 根据RFID或编码查询设备
     *
     * @param selectCode
     * @return DevicesBean
     */
    public DevicesBean queryDeviceByCode(String selectCode) {
        App.daoUtils.getSession().getDevicesBeanDao().detachAll();
        QueryBuilder<DevicesBean> qb = App.daoUtils.getSession().getDevicesBeanDao().queryBuilder();
        // A row matches when either its RfCode or its Code equals the input, so one lookup handles
        // a scanned RFID value or a typed device code.
        qb.whereOr(DevicesBeanDao.Properties.RfCode.eq((Object) selectCode), DevicesBeanDao.Properties.Code.eq((Object) selectCode));
        // unique() returns null when nothing matches and throws when more than one row does, for
        // example when one device's RfCode equals another device's Code.
        return qb.build().unique();
    }

    /**
     * 查询设备种类数据
     *
     * @return List<DeviceClasssBean>
     */
    public List<DeviceClasssBean> queryDeviceClass(String id) {
        App.daoUtils.getSession().getDeviceClasssBeanDao().detachAll();
        QueryBuilder<DeviceClasssBean> dQb = App.daoUtils.getSession().getDeviceClasssBeanDao().queryBuilder();
        // Filters on the Level column; passing "1" returns every device class whose Level is 1.
        dQb.where(DeviceClasssBeanDao.Properties.Level.eq((Object) id), new WhereCondition[0]);
        return dQb.build()
                .forCurrentThread()
                .list();
    }

    /**
     * 获取设备种类总条数
     *
     * @return num
     */
    public long queryDeviceClassAllNum() {
        App.daoUtils.getSession().getDevicesBeanDao().detachAll();
        return App.daoUtils.getSession().getDeviceClasssBeanDao().queryBuilder().count();
    }

    /**
     * 根据id查询设备种类
     *
     * @param id
     * @return List
     */
    public List<DeviceClasssBean> queryDeviceClassId(int id) {
        App.daoUtils.getSession().getDeviceClasssBeanDao().detachAll();
        QueryBuilder<DeviceClasssBean> qb = App.daoUtils.getSession().getDeviceClasssBeanDao().queryBuilder();
        // Rows whose Id equals the argument, returned as a list that is empty when none matches.
        qb.where(DeviceClasssBeanDao.Properties.Id.eq(id), new WhereCondition[0]);
        return qb.list();
    }

    /**
     * 模糊查询
     *
     * @param selectCode
     * @return List
     */
    public List<DeviceClasssBean> queryDeviceClassName(String selectCode) {
        App.daoUtils.getSession().getDeviceClasssBeanDao().detachAll();
        QueryBuilder<DeviceClasssBean> dcBuilder = App.daoUtils.getSession().getDeviceClasssBeanDao().queryBuilder();
        // Builds IsLeaf = 1 AND (Name LIKE %k% OR Code LIKE %k%); a second builder of the same DAO
        // is used only to produce the OR condition, which is then nested in this builder's AND.
        // For the keyword "pump", a leaf class named "Water pump" matches while its non-leaf
        // parent does not.
        dcBuilder.where(
                dcBuilder.and(DeviceClasssBeanDao.Properties.IsLeaf.eq(1),
                        App.daoUtils.getSession().getDeviceClasssBeanDao().queryBuilder()
                                .or(DeviceClasssBeanDao.Properties.Name.like("%" + selectCode + "%"),
                                        DeviceClasssBeanDao.Properties.Code.like("%" + selectCode + "%")),
                        new WhereCondition[0]
                ), new WhereCondition[0]);
        List<DeviceClasssBean> list = dcBuilder.list();
        return list;
    }

    /**
     * 根据父类id获取种类列表
     *
     * @param id
     * @return List<DeviceClasssBean>
     */
    public List<DeviceClasssBean> queryDeviceClassParamsId(long id) {
        App.daoUtils.getSession().getDeviceClasssBeanDao().detachAll();
        QueryBuilder<DeviceClasssBean> qb = App.daoUtils.getSession().getDeviceClasssBeanDao().queryBuilder();
        // Returns only the direct children of the node with that id; deeper levels need further
        // calls with each child's id.
        qb.where(DeviceClasssBeanDao.Properties.ParentId.eq(id), new WhereCondition[0]);
        return qb.list();
    }

    /**
     * 查询设备绑定的RFID数据
     *
     * @return List<DeviceRFIDCardsBean>
     */
    public List<DeviceRFIDCardsBean> queryDeviceRFIDCard() {
        App.daoUtils.getSession().getDeviceRFIDCardsBeanDao().detachAll();
        return App.daoUtils.getSession().getDeviceRFIDCardsBeanDao().queryBuilder()
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * 获取RFID总条数
     *
     * @return num
     */
    public long queryDeviceRFIDCardAllNum() {
        App.daoUtils.getSession().getDeviceRFIDCardsBeanDao().detachAll();
        return App.daoUtils.getSession().getDeviceRFIDCardsBeanDao().queryBuilder().count();
    }

    /**
     * 获取全部CardsBean
     *
     * @return List
     */
    public List<DeviceRFIDCardsBean> queryDeviceRFIDCards() {
        // Unlike the other reads this one does not detach first, so rows whose entities are
        // already in the DAO's identity cache come back as those cached objects.
        return App.daoUtils.getSession().getDeviceRFIDCardsBeanDao().queryBuilder().list();
    }

    /**
     * 根据编码或者名称查询
     *
     * @param selectCode
     * @return List<DevicesBean>
     */
    public List<DevicesBean> queryDeviceToNameOrCode(String selectCode) {
        App.daoUtils.getSession().getDevicesBeanDao().detachAll();
        QueryBuilder<DevicesBean> qb = App.daoUtils.getSession().getDevicesBeanDao().queryBuilder();
        // Either field containing the keyword is enough; % and _ typed in the keyword act as LIKE
        // wildcards, and SQLite's LIKE ignores case for ASCII letters.
        qb.whereOr(DevicesBeanDao.Properties.Name.like("%" + selectCode + "%"),
                DevicesBeanDao.Properties.Code.like("%" + selectCode + "%"));
        List<DevicesBean> list = qb.list();
        return list;
    }

    /**
     * 分页查询设备
     *
     * @param currentPage
     * @return List<DevicesBean> 更换列表数据
     */
    public List<DevicesBean> queryDeviceToPage(int currentPage, int count) {
        // Pages are counted from zero: currentPage 2 with count 20 gives offset 40, so rows 41 to
        // 60 are returned.
        int offset = currentPage * count;
        App.daoUtils.getSession().getDevicesBeanDao().detachAll();
        QueryBuilder<DevicesBean> qb = App.daoUtils.getSession().getDevicesBeanDao().queryBuilder();
        // greenDAO applies an offset only together with a limit; both are set before list() runs.
        // No ordering is set, so page contents follow the order the database returns rows in.
        qb.offset(offset);
        qb.limit(count);
        return qb.list();
    }

    /**
     * 获取设备总条数
     *
     * @return num
     */
    public long queryDevicesAllNum() {
        App.daoUtils.getSession().getDevicesBeanDao().detachAll();
        return App.daoUtils.getSession().getDevicesBeanDao().queryBuilder().count();
    }

    /**
     * 判断设备是否被绑定RFID
     *
     * @param rFidCode
     * @return num
     */
    public long queryIsDeviceBindCard(String rFidCode) {
        QueryBuilder<DeviceRFIDCardsBean> qb = App.daoUtils.getSession().getDeviceRFIDCardsBeanDao().queryBuilder();
        // Counts RFID card rows whose Code equals the given value; above zero means the code is
        // already bound, zero means it is free. No detach is needed since a count loads no
        // entities.
        qb.where(DeviceRFIDCardsBeanDao.Properties.Code.eq((Object) rFidCode), new WhereCondition[0]);
        return qb.count();
    }

    /**
     * 判断设备是否被录入
     *
     * @param selectCode
     * @return num
     */
    public long queryIsDeviceFound(String selectCode) {
        QueryBuilder<DevicesBean> qb = App.daoUtils.getSession().getDevicesBeanDao().queryBuilder();
        // Exact match on Code only, unlike queryDeviceByCode, which also tries RfCode; 0 means no
        // device with that code is stored.
        qb.where(DevicesBeanDao.Properties.Code.eq((Object) selectCode), new WhereCondition[0]);
        return qb.count();
    }

    /***
     * 根据等级查询所属区域数据
     * @param level
     * @return List<LocalLevelsBean>
     */
    public List<LocalLevelsBean> queryLocaLevel(String level) {
        App.daoUtils.getSession().getLocalLevelsBeanDao().detachAll();
        QueryBuilder<LocalLevelsBean> leBuilder = App.daoUtils.getSession().getLocalLevelsBeanDao().queryBuilder();
        // Level is compared with the given string; the list holds every area on that level.
        leBuilder.where(LocalLevelsBeanDao.Properties.Level.eq((Object) level), new WhereCondition[0]);
        return leBuilder.build()
                .forCurrentThread()
                .list();
    }

    /**
     * 根据id查询所属区域
     *
     * @param id
     * @return List
     */
    public List<LocalLevelsBean> queryLocaLevelId(int id) {
        App.daoUtils.getSession().getLocalLevelsBeanDao().detachAll();
        QueryBuilder<LocalLevelsBean> qb = App.daoUtils.getSession().getLocalLevelsBeanDao().queryBuilder();
        qb.where(LocalLevelsBeanDao.Properties.Id.eq(id), new WhereCondition[0]);
        return qb.list();
    }

    /**
     * 根据名称或编码查询所属区域列表
     *
     * @param selectCode
     * @return List
     */
    public List<LocalLevelsBean> queryLocaLevelName(String selectCode) {
        App.daoUtils.getSession().getLocalLevelsBeanDao().detachAll();
        QueryBuilder<LocalLevelsBean> userQb = App.daoUtils.getSession().getLocalLevelsBeanDao().queryBuilder();
        // Same leaf-only keyword search as queryDeviceClassName, applied to areas: only rows with
        // IsLeaf = 1 whose Name or Code contains the keyword.
        userQb.where(
                userQb.and(LocalLevelsBeanDao.Properties.IsLeaf.eq(1),
                        App.daoUtils.getSession().getLocalLevelsBeanDao().queryBuilder()
                                .or(LocalLevelsBeanDao.Properties.Name.like("%" + selectCode + "%"),
                                        LocalLevelsBeanDao.Properties.Code.like("%" + selectCode + "%")),
                        new WhereCondition[0]
                ), new WhereCondition[0]);
        List<LocalLevelsBean> list = userQb.list();
        return list;
    }

    /**
     * 根据父类id获取区域列表
     *
     * @param id
     * @return List<LocalLevelsBean>
     */
    public List<LocalLevelsBean> queryLocaLevelParamsId(long id) {
        App.daoUtils.getSession().getLocalLevelsBeanDao().detachAll();
        QueryBuilder<LocalLevelsBean> qb = App.daoUtils.getSession().getLocalLevelsBeanDao().queryBuilder();
        // Direct child areas of the node with that id, found through their ParentId.
        qb.where(LocalLevelsBeanDao.Properties.ParentId.eq(id), new WhereCondition[0]);
        return qb.list();
    }

    /**
     * 获取区域总条数
     *
     * @return num
     */
    public long queryLocaLevelsAllNum() {
        App.daoUtils.getSession().getLocalLevelsBeanDao().detachAll();
        return App.daoUtils.getSession().getLocalLevelsBeanDao().queryBuilder().count();
    }

    /**
     * 查询所有组织机构信息
     *
     * @return 机构列表list
     */
    public List<OrgsBean> queryOrgs() {
        App.daoUtils.getSession().getOrgsBeanDao().detachAll();
        return App.daoUtils.getSession().getOrgsBeanDao().queryBuilder()
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * 获取组织机构总条数
     *
     * @return num
     */
    public long queryOrgsAllNum() {
        App.daoUtils.getSession().getOrgsBeanDao().detachAll();
        return App.daoUtils.getSession().getOrgsBeanDao().queryBuilder().count();
    }

    /**
     * 根据id查询组织机构列表
     *
     * @param id
     * @return List<OrgsBean>
     */
    public List<OrgsBean> queryOrgsId(int id) {
        App.daoUtils.getSession().getOrgsBeanDao().detachAll();
        QueryBuilder<OrgsBean> qb = App.daoUtils.getSession().getOrgsBeanDao().queryBuilder();
        qb.where(OrgsBeanDao.Properties.Id.eq(id), new WhereCondition[0]);
        return qb.list();
    }

    /**
     * 根据名称或编码(支持模糊查询)查询组织机构列表
     *
     * @param selectCode
     * @return List<OrgsBean>
     */
    public List<OrgsBean> queryOrgsName(String selectCode) {
        App.daoUtils.getSession().getOrgsBeanDao().detachAll();
        QueryBuilder<OrgsBean> userQb = App.daoUtils.getSession().getOrgsBeanDao().queryBuilder();
        // Only leaf organisations are searched; a branch node whose name contains the keyword is
        // left out.
        userQb.where(
                userQb.and(OrgsBeanDao.Properties.IsLeaf.eq(1),
                        App.daoUtils.getSession().getOrgsBeanDao().queryBuilder()
                                .or(OrgsBeanDao.Properties.Name.like("%" + selectCode + "%"),
                                        OrgsBeanDao.Properties.Code.like("%" + selectCode + "%")),
                        new WhereCondition[0]
                ), new WhereCondition[0]);
        List<OrgsBean> list = userQb.list();
        return list;
    }

    /**
     * 根据父类id获取组织列表
     *
     * @param id
     * @return List<OrgsBean>
     */
    public List<OrgsBean> queryOrgsParamsId(long id) {
        App.daoUtils.getSession().getOrgsBeanDao().detachAll();
        QueryBuilder<OrgsBean> qb = App.daoUtils.getSession().getOrgsBeanDao().queryBuilder();
        // Direct child organisations of the node with that id; walking the whole tree needs one
        // call per node.
        qb.where(OrgsBeanDao.Properties.ParentId.eq(id), new WhereCondition[0]);
        return qb.list();
    }

    /**
     * 查询配件
     *
     * @return List<PartsBean>
     */
    public List<PartsBean> queryPart() {
        App.daoUtils.getSession().getPartsBeanDao().detachAll();
        return App.daoUtils.getSession().getPartsBeanDao().queryBuilder()
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * 取所有配件数量
     *
     * @return num
     */
    public long queryPartAllNum() {
        App.daoUtils.getSession().getPartsBeanDao().detachAll();
        return App.daoUtils.getSession().getPartsBeanDao().queryBuilder().count();
    }

    /**
     * 根据条件查询配件
     *
     * @param type 列名: device_id / parent_id / company_id
     * @param id
     * @return 其他列名返回null
     */
    public List<PartsBean> queryPartById(String type, String id) {
        // Returns null, not an empty list, when type is none of the three column names, so callers
        // must check for null; a null type throws NullPointerException at the switch. For
        // ("device_id", "12") the result is every part whose DeviceId is 12.
        App.daoUtils.getSession().getPartsBeanDao().detachAll();
        List<PartsBean> list = null;
        switch (type) {
            case "device_id":
                QueryBuilder<PartsBean> d_qb = App.daoUtils.getSession().getPartsBeanDao().queryBuilder();
                // id must be a decimal integer; Integer.parseInt throws NumberFormatException for
                // text such as "12a", and the exception leaves the method. The same holds in the
                // two cases below.
                d_qb.where(PartsBeanDao.Properties.DeviceId.eq(Integer.parseInt(id)), new WhereCondition[0]);
                list = d_qb.build()
                        .forCurrentThread()
                        .list();
                break;
            case "parent_id":
                QueryBuilder<PartsBean> p_qb = App.daoUtils.getSession().getPartsBeanDao().queryBuilder();
                p_qb.where(PartsBeanDao.Properties.ParentId.eq(Integer.parseInt(id)), new WhereCondition[0]);
                list = p_qb.build()
                        .forCurrentThread()
                        .list();
                break;
            case "company_id":
                QueryBuilder<PartsBean> c_qb = App.daoUtils.getSession().getPartsBeanDao().queryBuilder();
                c_qb.where(PartsBeanDao.Properties.CompanyId.eq(Integer.parseInt(id)), new WhereCondition[0]);
                list = c_qb.build()
                        .forCurrentThread()
                        .list();
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * 根据设备id及名称或编码获取配件
     *
     * @param deviceId  设备id
     * @param selectStr 查询关键字
     * @return List
     */
    public List<PartsBean> queryPartByName(String deviceId, String selectStr) {
        App.daoUtils.getSession().getPartsBeanDao().detachAll();
        QueryBuilder<PartsBean> qb = App.daoUtils.getSession().getPartsBeanDao().queryBuilder();
        // Limits the search to one device, then to parts whose Name or Code contains selectStr:
        // for deviceId "12" and selectStr "bolt" the condition is DeviceId = 12 AND (Name LIKE
        // '%bolt%' OR Code LIKE '%bolt%'). A non-numeric deviceId throws NumberFormatException
        // before any query runs.
        qb.where(
                qb.and(PartsBeanDao.Properties.DeviceId.eq(Integer.parseInt(deviceId)),
                        App.daoUtils.getSession().getPartsBeanDao().queryBuilder()
                                .or(PartsBeanDao.Properties.Name.like("%" + selectStr + "%"),
                                        PartsBeanDao.Properties.Code.like("%" + selectStr + "%")),
                        new WhereCondition[0]
                ), new WhereCondition[0]
        );
        return qb.list();
    }

    /**
     * 获取人员总条数
     *
     * @return num
     */
    public long queryPersonsAllNum() {
        App.daoUtils.getSession().getUsersBeanDao().detachAll();
        return App.daoUtils.getSession().getUsersBeanDao().queryBuilder().count();
    }

    /**
     * 获取备件总条数
     *
     * @return num
     */
    public long querySparepartsAllNum() {
        App.daoUtils.getSession().getSparepartsBeanDao().detachAll();
        return App.daoUtils.getSession().getSparepartsBeanDao().queryBuilder().count();
    }

    /**
     * 查询离线功能菜单数据
     */
    public List<UnLineDataBean> queryUnLineData() {
        App.daoUtils.getSession().getUnLineDataBeanDao().detachAll();
        // No forCurrentThread here; build() already returns a new query object on every call.
        return App.daoUtils.getSession().getUnLineDataBeanDao().queryBuilder()
                .build()
                .list();
    }

    /**
     * 查询离线功能枚举数据
     *
     * @param menuId
     * @return UnlineEnumTypeBean
     */
    public UnlineEnumTypeBean queryUnLineEnumData(long menuId) {
        App.daoUtils.getSession().getUnlineEnumTypeBeanDao().detachAll();
        QueryBuilder<UnlineEnumTypeBean> menuBuilder = App.daoUtils.getSession().getUnlineEnumTypeBeanDao().queryBuilder();
        // Looks up the single enum row whose EnumType equals menuId; null when none exists, and
        // unique() throws if several rows share that EnumType.
        menuBuilder.where(UnlineEnumTypeBeanDao.Properties.EnumType.eq(menuId), new WhereCondition[0]);
        return menuBuilder.build().unique();
    }

    /**
     * 查询离线功能选项
     */
    public List<UnlineModeBean> queryUnLineMode() {
        App.daoUtils.getSession().getUnlineModeBeanDao().detachAll();
        // insertUnlineMode calls this to check the table before clearing it.
        return App.daoUtils.getSession().getUnlineModeBeanDao().queryBuilder()
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * 查询所有用户
     *
     * @return List<UsersBean>
     */
    public List<UsersBean> queryUsers() {
        App.daoUtils.getSession().getUsersBeanDao().detachAll();
        return App.daoUtils.getSession().getUsersBeanDao().queryBuilder()
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * 条件查询
     *
     * @param selectCode
     * @return List<UsersBean>
     */
    public List<UsersBean> queryUsersParams(String selectCode) {
        App.daoUtils.getSession().getUsersBeanDao().detachAll();
        QueryBuilder<UsersBean> builder = App.daoUtils.getSession().getUsersBeanDao().queryBuilder();
        // Keyword match over users' Name or Code with no IsLeaf restriction, unlike the
        // organisation and area searches.
        builder.whereOr(UsersBeanDao.Properties.Name.like("%" + selectCode + "%"),
                UsersBeanDao.Properties.Code.like("%" + selectCode + "%"));
        List<UsersBean> list = builder
                .build()
                .forCurrentThread()
                .list();
        return list;
    }

    /**
     * 按id排序分页查询用户，每页10条
     */
    public List<UsersBean> queryUsersToPage(int currentPage) {
        // Page size is fixed at 10 and pages start at zero: page 3 starts at offset 30 and returns
        // rows 31 to 40 in ascending Id order.
        int offset = currentPage * 10;
        App.daoUtils.getSession().getUsersBeanDao().detachAll();
        QueryBuilder<UsersBean> qb = App.daoUtils.getSession().getUsersBeanDao().queryBuilder();
        // Ordering by Id keeps page boundaries the same between calls, so while the table is
        // unchanged no user is repeated or skipped across pages.
        qb.orderAsc(new Property[]{UsersBeanDao.Properties.Id});
        qb.offset(offset);
        qb.limit(10);
        return qb.list();
    }

    /**
     * 根据部门获取员工列表
     *
     * @param id
     * @return List<UsersBean>
     */
    public List<UsersBean> queryUsersToPid(int id) {
        App.daoUtils.getSession().getUsersBeanDao().detachAll();
        QueryBuilder<UsersBean> qb = App.daoUtils.getSession().getUsersBeanDao().queryBuilder();
        // Users whose DeptId equals the argument; id 5 returns every user with DeptId 5.
        qb.where(UsersBeanDao.Properties.DeptId.eq(id), new WhereCondition[0]);
        return qb.build()
                .forCurrentThread()
                .list();
    }

    /**
     * 更新离线功能菜单数据
     *
     * @param unLineDataBean
     */
    public void updateUnLineData(UnLineDataBean unLineDataBean) {
        // update writes the bean's current fields to the stored row with the same key; unlike
        // insertOrReplace it does not add a row.
        App.daoUtils.getSession().getUnLineDataBeanDao().update(unLineDataBean);
    }

    /**
     * 更新离线功能枚举数据
     *
     * @param unlineEnumTypeBean
     */
    public void updateUnLineEnumData(UnlineEnumTypeBean unlineEnumTypeBean) {
        // Same key-based update as updateUnLineData, for an enum row usually obtained from
        // queryUnLineEnumData.
        App.daoUtils.getSession().getUnlineEnumTypeBeanDao().update(unlineEnumTypeBean);
    }

}
