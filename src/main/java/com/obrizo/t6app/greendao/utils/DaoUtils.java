/*
 * Central access to the greenDAO session for the user, message, message group, saved page and
 * Bluetooth device tables. init must run before getInstance, because getInstance reads the session
 * from the DaoManager that init creates. The manager and the session are static, so every caller,
 * including those using getSession directly, shares them. Most queries detach the DAO's cached
 * entities first so rows are read fresh. Many methods catch exceptions, log them and return null,
 * an empty list or nothing, while the user, saved page and Bluetooth device writes and several
 * lookups let exceptions reach the caller.
 */
package com.obrizo.t6app.greendao.utils;

import android.content.Context;

import com.obrizo.t6app.App;
import com.obrizo.t6app.greendao.BluetoothFoundDeviceDao;
import com.obrizo.t6app.greendao.DaoManager;
import com.obrizo.t6app.greendao.DaoSession;
import com.obrizo.t6app.greendao.MessageGroupDao;
import com.obrizo.t6app.greendao.MsgDao;
import com.obrizo.t6app.greendao.UserDao;
import com.obrizo.t6app.greendao.WebSaveInfoDao;
import com.obrizo.t6app.greendao.bean.BluetoothFoundDevice;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.greendao.bean.WebSaveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * description: 数据库的操作封装
 */
public class DaoUtils {

    /**
     * Created once by init and kept for the process; getInstance reads its session.
     */
    private static DaoManager mDaoManager;
    /**
     * Shared session: set when the instance is first created and replaceable at any time through
     * setSession.
     */
    private static DaoSession session;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile DaoUtils instance = null;

    private DaoUtils() {
    }

    public static DaoUtils getInstance() {
        if (instance == null) {
            synchronized (DaoUtils.class) {
                if (instance == null) {
                    // The session is read from the manager only here, on first creation; later
                    // calls return the same instance without refreshing it.
                    session = mDaoManager.getDaoSession();
                    instance = new DaoUtils();
                }
            }
        }

        return instance;
    }

    /**
     * Static, so it works without an instance; it returns null until getInstance or setSession has
     * set the session.
     */
    public static DaoSession getSession() {
        return session;
    }

    /**
     * Replaces the session for every caller at once.
     */
    public static void setSession(DaoSession session) {
        DaoUtils.session = session;
    }

    /**
     * synchronized so concurrent calls cannot create two managers; the manager is created only
     * once, but its init runs again on every call with the given context.
     */
    public static synchronized void init(Context context) {
        if (mDaoManager == null) {
            mDaoManager = new DaoManager();
        }
        mDaoManager.init(context);
    }


    /**
     * 插入获取到的个人数据
     */
    public void insertUserData(User dataBean) {
        // Replace semantics: a stored user with the same key is overwritten.
        getSession().getUserDao().insertOrReplaceInTx(dataBean);
    }


    /**
     * 删除User整个表的数据
     */
    public void deleteUserAllData() {
        getSession().getUserDao().detachAll();
        getSession().getUserDao().deleteAll();
    }

    /**
     * 查询指定id的用户数据
     */
    public User querySignData(String id) {
        getSession().getUserDao().detachAll();
        QueryBuilder<User> queryBuilder =
                getSession().getUserDao().queryBuilder();
        queryBuilder.where(UserDao.Properties.Id.eq(id));
        // unique returns null when no user has this id and throws if several do; with no try here,
        // that exception reaches the caller.
        final User dataBean = queryBuilder.unique();
        return dataBean;
    }

    /**
     * 更新用户数据
     */
    public void updateUserData(User dataBean) {
        getSession().getUserDao().update(dataBean);
    }


    /**
     * 插入单条消息数据，已存在时更新
     */
    public void insertSignMsgData(Msg bean) {
        try {
            // Counting rows with this message id decides the path: a count above 0 updates the
            // stored row, 0 inserts a new one.
            long querySize = querySignMsgData(bean.getId());
            App.logger.info("查询到的消息Id为:" + bean.getId() + "的消息数:" + querySize);
            if (querySize > 0) {
                getSession().getMsgDao().update(bean);
            } else {
                getSession().getMsgDao().insert(bean);
            }

        } catch (Exception e) {
            // Failures in the lookup, update or insert are only logged; the caller gets no signal.
            App.logger.info("插入单条消息数据异常:" + e.getMessage());
        }

    }

    /**
     * 插入新的单个分组的数据信息
     */
    public void insertOrReplace(MessageGroup messageGroup) {
        try {
            // An existing group with the same key is overwritten instead of raising an error.
            getSession().getMessageGroupDao().insertOrReplace(messageGroup);
        } catch (Exception e) {
            App.logger.info("插入单条消息分组列表异常:" + e.getMessage());
        }
    }

    /**
     * 跟新单个信息记录
     */
    public void updateMessageGroup(MessageGroup messageGroup) {
        try {
            getSession().getMessageGroupDao().update(messageGroup);
        } catch (Exception e) {
            App.logger.info("更新单条消息分组列表异常:" + e.getMessage());
        }
    }

    /**
     * 批量跟新消息数据记录
     */
    public void updateMoreData(List<Msg> msgList) {
        try {
            // All messages are updated in one transaction, so one failure rolls back the whole
            // batch.
            getSession().getMsgDao().updateInTx(msgList);
        } catch (Exception e) {
            App.logger.info("更新多条数据异常:" + e.getMessage());
        }
    }

    /**
     * 查询新的单个分组的数据信息
     */
    public MessageGroup querySignMessageGroup(int userId, String code) {
        try {
            getSession().getMessageGroupDao().detachAll();
            QueryBuilder<MessageGroup> queryBuilder =
                    getSession().getMessageGroupDao().queryBuilder();
            queryBuilder.where(MessageGroupDao.Properties.Code.eq(code)
                    , MessageGroupDao.Properties.UserId.eq(userId));
            // unique gives null when no group matches; if several match, the exception is caught
            // below and null is returned as well.
            final MessageGroup messageGroup = queryBuilder.unique();
            return messageGroup;

        } catch (Exception e) {
            App.logger.info("插入消息分组列表异常:" + e.getMessage());
            return null;
        }
    }

    /**
     * 查询所有的单个分组的数据信息
     */
    public List<MessageGroup> queryAllMessageGroup(int userId) {
        try {
            getSession().getMessageGroupDao().detachAll();
            QueryBuilder<MessageGroup> queryBuilder =
                    getSession().getMessageGroupDao().queryBuilder();
            queryBuilder.where(MessageGroupDao.Properties.UserId.eq(userId));
            // Newest UpdateTime comes first.
            queryBuilder.orderDesc(MessageGroupDao.Properties.UpdateTime);
            List<MessageGroup> messageGroups = queryBuilder.list();
            return messageGroups;

        } catch (Exception e) {
            App.logger.error("查询所有消息列表异常:", e);
            // On error an empty list is returned, not null as in the message queries.
            return Collections.emptyList();
        }
    }

    /**
     * 删除单条分组数据
     */
    public void deleteMessageSignData(MessageGroup messageGroup) {
        try {
            getSession().getMessageGroupDao().delete(messageGroup);
        } catch (Exception e) {
            App.logger.info("删除单挑消息分组列表异常:" + e.getMessage());
        }
    }

    /**
     * 分页查询消息数据，每页10条
     *
     * @param sourceCode 数据来源的
     * @param userId     针对哪个用户，
     * @param page       显示开始的页数
     * @return 查询返回的消息数据
     */
    public List<Msg> queryNoticeUnReadData(String sourceCode, String userId,int page) {
        try {
            getSession().getMsgDao().detachAll();
            List<Msg> unReadMsg = new ArrayList<>();
            QueryBuilder<Msg> queryBuilder =
                    getSession().getMsgDao().queryBuilder();
            queryBuilder.where(MsgDao.Properties.Code.eq(sourceCode), MsgDao.Properties.UserId.eq(userId));
            // Pages hold a fixed 10 rows and count from zero: page 3 skips 30 rows and returns
            // rows 31 to 40, newest CreateDate first.
            queryBuilder.orderDesc(MsgDao.Properties.CreateDate)
                    .offset(page * 10)
                    .limit(10);
            unReadMsg = queryBuilder.list();
            return unReadMsg;
        } catch (Exception e) {
            App.logger.info("查询企业公告数据异常:" + e.getMessage());
            // null on error, so callers must check for null as well as for an empty list.
            return null;
        }

    }

    /**
     * 查询数据的未读记录信息
     *
     * @param sourceCode 数据来源的
     * @param userId     针对哪个用户，
     * @return 返回未读的消息数据
     */
    public List<Msg> queryMoreUnReadData(String sourceCode, String userId) {
        try {
            getSession().getMsgDao().detachAll();
            QueryBuilder<Msg> queryBuilder =
                    getSession().getMsgDao().queryBuilder();
            // Rows with UnReadType 0 are selected; all matches are returned with no paging or sort
            // order.
            queryBuilder.where(MsgDao.Properties.Code.eq(sourceCode), MsgDao.Properties.UnReadType.eq(0)
                    , MsgDao.Properties.UserId.eq(userId));
            return queryBuilder.list();
        } catch (Exception e) {
            App.logger.info("查询未读数据异常:" + e.getMessage());
            return null;
        }

    }

    /**
     * 查询所有消息数据
     *
     * @param sourceCode 数据来源的
     * @param userId     针对哪个用户，
     * @return 按创建时间倒序的消息数据
     */
    public List<Msg> queryMsgAllData(String sourceCode, String userId) {
        try {
            getSession().getMsgDao().detachAll();
            QueryBuilder<Msg> queryBuilder =
                    getSession().getMsgDao().queryBuilder();
            queryBuilder.where(MsgDao.Properties.Code.eq(sourceCode)
                    , MsgDao.Properties.UserId.eq(userId));
            queryBuilder.orderDesc(MsgDao.Properties.CreateDate);
            return queryBuilder.list();
        } catch (Exception e) {
            App.logger.info("查询所有消息数据异常:" + e.getMessage());
            return null;
        }

    }

    /**
     * 查询pk标识的数据
     *
     * @param pkData pk标识的数据编号
     * @return 匹配的记录数
     */
    public long querySignMsgData(long pkData) {
        getSession().getMsgDao().detachAll();
        QueryBuilder<Msg> queryBuilder =
                getSession().getMsgDao().queryBuilder();
        queryBuilder.where(MsgDao.Properties.Id.eq(pkData));
        // count returns the number of matching rows without loading any entity.
        return queryBuilder.count();
    }

    /**
     * 插入页面数据，已存在时替换
     *
     * @param webSaveInfo 需要插入的数据
     */
    public void insertWebInfo(WebSaveInfo webSaveInfo) {
        try {
            // insertOrReplace returns the row id of the stored record, which is logged.
            final long insertOrReplace = getSession().getWebSaveInfoDao().insertOrReplace(webSaveInfo);
            App.logger.info("插入页面数据成功:" + String.valueOf(insertOrReplace));
        } catch (Exception e) {
            App.logger.info("插入页面数据异常:" + e.getMessage());
        }
    }

    /**
     * 删除单条页面数据
     *
     * @param data 删除的数据
     */
    public void delWebInfo(WebSaveInfo data) {
        getSession().getWebSaveInfoDao().delete(data);
    }

    /**
     * 查询isShow为0的页面数据
     *
     * @return 查询的结果
     */
    public List<WebSaveInfo> queryNewWebInfo() {
        getSession().getWebSaveInfoDao().detachAll();
        QueryBuilder<WebSaveInfo> queryBuilder =
                getSession().getWebSaveInfoDao().queryBuilder();
        // Matches rows of every user, since only the isShow column is filtered.
        queryBuilder.where(WebSaveInfoDao.Properties.IsShow.eq("0"));
        return queryBuilder.list();
    }

    /**
     * 查询单个页面的详细信息内容
     *
     * @param view   页面名称
     * @param userId 用户Id
     * @return 查询到的结果数据的返回对象
     */
    public WebSaveInfo querySignWebInfo(String view, String userId) {
        try {
            getSession().getWebSaveInfoDao().detachAll();
            QueryBuilder<WebSaveInfo> queryBuilder =
                    getSession().getWebSaveInfoDao().queryBuilder();
            queryBuilder.where(WebSaveInfoDao.Properties.View.eq(view), WebSaveInfoDao.Properties.UserId.eq(userId));
            // unique gives null when no page matches both view and user; more than one match
            // throws, is caught and also gives null.
            final WebSaveInfo webSaveInfo = queryBuilder.unique();
            return webSaveInfo;

        } catch (Exception e) {
            App.logger.info("查询页面数据异常:" + e.getMessage());
            return null;
        }

    }

    /**
     * 更新已有的单条数据
     */
    public void updateSignWebInfo(WebSaveInfo webSaveInfo) {
        // update requires an entity whose key matches a stored row; exceptions pass to the caller.
        getSession().getWebSaveInfoDao().update(webSaveInfo);
    }

    /**
     * 查询数据库中已经保存的蓝牙设备信息
     *
     * @return 蓝牙返回为List的集合列表
     */
    public List<BluetoothFoundDevice> queryBluetoothDeviceAll() {
        List<BluetoothFoundDevice> foundDeviceList = getSession().getBluetoothFoundDeviceDao()
                .queryBuilder().list();
        // Logs "null" for a null list, otherwise the number of devices.
        App.logger.info("获取已连接设备:" + (foundDeviceList == null ? "null" : foundDeviceList.size() + "个设备"));
        return foundDeviceList;
    }

    /**
     * 根据蓝牙地址来查询相应的设备信息
     *
     * @param bluetoothAddress 蓝牙设备地址
     * @return 返回查询的数据结果，空或为返回的设备对象
     */
    public BluetoothFoundDevice queryBluetoothDevice(String bluetoothAddress) {
        QueryBuilder<BluetoothFoundDevice> queryBuilder =
                getSession().getBluetoothFoundDeviceDao().queryBuilder();
        queryBuilder.where(BluetoothFoundDeviceDao.Properties.Address.eq(bluetoothAddress));
        // Returns null when no device has this address and throws when several do; nothing here
        // catches it.
        return queryBuilder.unique();
    }

    /**
     * 删除对应地址的蓝牙设备
     *
     * @param bluetoothFoundDevice 需要删除的设备
     */
    public void deleteBluetoothDevice(BluetoothFoundDevice bluetoothFoundDevice) {
        getSession().getBluetoothFoundDeviceDao().delete(bluetoothFoundDevice);
    }

    /**
     * 保存蓝牙设备，已存在时替换
     *
     * @param bluetoothFoundDevice 需要保存的设备
     */
    public void insertBluetoothDevice(BluetoothFoundDevice bluetoothFoundDevice) {
        // A stored device with the same key is replaced rather than causing an error.
        getSession().getBluetoothFoundDeviceDao().insertOrReplace(bluetoothFoundDevice);
    }

    /**
     * 更新对应地址的蓝牙设备
     *
     * @param bluetoothFoundDevice 需要更新的蓝牙设备对象
     */
    public void updateBluetoothDevice(BluetoothFoundDevice bluetoothFoundDevice) {
        getSession().getBluetoothFoundDeviceDao().update(bluetoothFoundDevice);
    }

    /**
     * 删除表中所有的数据
     */
    public void deleteAllBluetoothDevice() {
        // Removes every saved device in one statement.
        getSession().getBluetoothFoundDeviceDao().deleteAll();
    }

}
