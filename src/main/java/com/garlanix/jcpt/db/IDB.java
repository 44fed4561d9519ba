package com.garlanix.jcpt.db;

/**
 * 数据库constants
 */

public interface IDB {

    /**
     * Changing any of these names changes the table or column used in SQL, so rows stored under
     * the old name are no longer found.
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
}
