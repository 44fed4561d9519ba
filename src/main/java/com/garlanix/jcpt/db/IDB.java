/*
 * Gathers the database file name and its table and column names as constants, and declares the
 * operations a storage implementation provides. The operations fall into four groups marked by the
 * Chinese comments: drafts held as LocalCache objects keyed by an int id, strings stored under a
 * type and an id, locally saved AccountVo records, and search keywords kept per user id.
 */
package com.garlanix.jcpt.db;

import com.garlanix.jcpt.data.local.AccountVo;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.SearchHistoryBean;

import java.util.List;

/**
 * 数据库constants
 */

public interface IDB {

    /**
     * Interface fields are implicitly public, static and final, so each name here is a
     * compile-time constant shared by every implementer.
     */
    String DATABASE_NAME = "data.db";
    String TABLE_SEARCH_DATA = "t_search";
    String TABLE_PIC_DATA = "t_pic";
    String TABLE_ACCOUNT_DATA = "t_account";
    String TABLE_DRAFT = "t_drafts";
    String COL_ID = "id";
    String COL_SEARCHKEYWORDS = "searchkeywords";
    String COL_SEARCHTIME = "searchtime";

    String COL_PIC_VERSIONS = "pic_versions";
    String COL_ITEMID = "picitemid";
    String COL_DATA = "data";
    String COL_USER_ID = "user_id";
    String COL_TYPE = "type";
    String COL_TASK_ID = "taskId";
    String COL_UPDATE_TIME = "update_time";
    String COL_DISPLACEMENT = "displacement";
    String COL_GEAR = "gear";
    String COL_DRIVING_MODE = "driving_mode";
    String TABLE_NAME_FILTER = "t_filter";

    //草稿
    boolean isExist(int id);

    int add(LocalCache cache);

    boolean delete(int id);

    boolean deleteDraftAll();

    boolean update(LocalCache cache);

    LocalCache queryCacheById(int id);

    List<LocalCache> queryAll(int type);

    int getCount();

    String getUserId();

    void closeDB();

    List<Integer> checkSameVinCache(int type, String vin);

    //按类型保存的数据
    boolean update(int id, String type, String strCache);

    boolean add(String type, int id, String strCache);

    boolean isExist(String type, int id);

    boolean updateOrInsert(String type, int userId, String strCache);

    String queryLocalUseTask(String type, int id);

    boolean deleteAfterSubmit(String type, int id);

    //本地账号
    List<AccountVo> getLocalAccounts(int accountType);

    List<AccountVo> searchLocalAccounts(String key);

    void addLocalAccount(AccountVo accountVo);

    void deleteLocalAccount(int id);

    //搜索历史
    boolean isExistSearchHistory(String userId, String searchkeywords);

    boolean addSearchHistory(String userId, String searchkeywords);

    boolean updateSearchKeyWord(String userId, String searchkeywords);

    boolean updateOrInsertSearchKeyWord(String userId, String searchkeywords);

    List<SearchHistoryBean> querySearchHistory(String userId, int curPage, int pagesize);

    /**
     * Unlike the overload above, this form takes no page number or page size.
     */
    List<SearchHistoryBean> querySearchHistory(String userId);

    boolean deleteSearchHistory(String userId);
}
