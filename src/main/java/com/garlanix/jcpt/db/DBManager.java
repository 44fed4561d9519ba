/*
 * Stores and reads local app data in one SQLite database through a single shared manager: drafts
 * in t_drafts, car filter options in t_filter, picture versions in t_pic, saved login accounts in
 * t_account and search keywords in t_search. Draft payloads are LocalCache objects serialized to
 * JSON with fastjson and kept in the data column, while id, user_id, type and update_time sit in
 * their own columns for filtering and ordering. Many methods close the shared database handle when
 * they finish, and only getInstance reopens it. Callers must therefore fetch the manager through
 * getInstance right before every operation rather than keep a reference between calls.
 */
package com.garlanix.jcpt.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.local.AccountVo;
import com.garlanix.jcpt.data.vo.CarModel;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.SearchHistoryBean;
import com.garlanix.jcpt.data.vo.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */
public class DBManager implements IDB {

    private static final String TAG = "DBManager";
    /**
     * Shared by every caller and every method; it is reassigned on each getInstance call and
     * closed by many methods, so it is only valid between a getInstance call and the next closing
     * method.
     */
    private static SQLiteDatabase db;
    /**
     * Created once, together with the instance, from the application context; the writable
     * database handle is always obtained through it.
     */
    private static DBHelper helper;
    private static DBManager instance;

    private DBManager() {

    }

    /**
     * Double-checked locking creates the instance and helper at most once. The writable database
     * is fetched outside the lock on every call, because earlier operations may have closed it.
     */
    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                    helper = new DBHelper(AppContext.getContext());
                }
            }
        }

        db = helper.getWritableDatabase();

        if ((db != null)) {
            LogUtil.e("TAG", "dbPath:" + db.getPath());
        }
        return instance;
    }

    /**
     * True when a draft row with this primary key exists; moveToFirst fails only on an empty
     * result. The database is left open.
     */
    @Override
    public boolean isExist(int id) {
        String selection = "id=?";
        String[] selectionArgs = {String.valueOf(id)};
        Cursor cursor = db.query("t_drafts", null, selection, selectionArgs, null, null, null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    /**
     * Stamps the cache, serializes it to JSON and inserts it under the current user with the
     * cache's own type. It returns the new row id cast to int, or -1 when the insert fails, then
     * closes the database.
     */
    @Override
    public int add(LocalCache cache) {
        cache.setUpdateTime(System.currentTimeMillis());
        String strCache = JSON.toJSONString(cache);

        ContentValues values = new ContentValues();
        values.put("user_id", getUserId());
        values.put("data", strCache);
        values.put("type", cache.getType());
        values.put("update_time", System.currentTimeMillis());
        int cacheId = (int) db.insert("t_drafts", null, values);
        closeDB();
        return cacheId;
    }

    /**
     * Removes one draft by primary key and reports whether any row was deleted; the database is
     * closed afterwards.
     */
    @Override
    public boolean delete(int id) {
        String whereClause = "id=?";
        String[] whereArgs = {String.valueOf(id)};
        int result = db.delete("t_drafts", whereClause, whereArgs);
        closeDB();
        return result > 0;
    }


    /**
     * Deletes every draft of every user; false only when the table was already empty.
     */
    @Override
    public boolean deleteDraftAll() {
        int result = db.delete("t_drafts", null, null);
        closeDB();
        return result > 0;
    }
    /**
     * Rewrites only the JSON and update_time of the row whose id equals cache.getId(); user_id and
     * type keep their inserted values. Ids set by queryCacheById or queryAll match the row ids, so
     * caches from those methods update the right row.
     */
    @Override
    public boolean update(LocalCache cache) {
        if (cache == null) {
            return false;
        }
        cache.setUpdateTime(System.currentTimeMillis());
        String strCache = JSON.toJSONString(cache);
        int cacheId = cache.getId();
        ContentValues values = new ContentValues();
        values.put("data", strCache);
        values.put("update_time", System.currentTimeMillis());
        String whereClause = "id=?";
        String[] whereArgs = {String.valueOf(cacheId)};
        int result = db.update("t_drafts", values, whereClause, whereArgs);
        closeDB();
        return result > 0;
    }

    /**
     * Returns null when no row matches or the data column is empty. The row id is copied onto the
     * parsed object, so the object's id always follows the table and not the id stored in the
     * JSON. The database stays open.
     */
    @Override
    public LocalCache queryCacheById(int id) {
        String selection = "id=?";
        String[] selectionArgs = {String.valueOf(id)};
        Cursor cursor = db.query("t_drafts", null, selection, selectionArgs, null, null, null);
        LocalCache cache = null;
        if (cursor != null && cursor.moveToFirst()) {
            String strCache = cursor.getString(cursor.getColumnIndexOrThrow("data"));
            int cacheId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            if (!TextUtils.isEmpty(strCache)) {
                cache = JSON.parseObject(strCache, LocalCache.class);
            }
            if (cache != null) {
                cache.setId(cacheId);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return cache;
    }

    /**
     * Loads the current user's drafts stored with type "0", newest update_time first. Rows whose
     * JSON parses to null are skipped, and each kept cache gets its row id. The database is closed
     * before returning.
     */
    @Override
    public List<LocalCache> queryAll(int type) {
        List<LocalCache> list = new ArrayList<>();
        String userId = getUserId();
        String selection = "user_id=? AND type =?";
        String[] selectionArgs = {userId, "0"};
        Cursor cursor = db.query("t_drafts", null, selection, selectionArgs, null, null, "update_time DESC ");
        while (cursor.moveToNext()) {
            String strCache = cursor.getString(cursor.getColumnIndexOrThrow("data"));
            int cacheId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            LocalCache cache = JSON.parseObject(strCache, LocalCache.class);
            if (cache != null) {
                cache.setId(cacheId);
                list.add(cache);
            }
        }
        cursor.close();
        closeDB();
        return list;
    }

    /**
     * Counts the same rows queryAll returns (current user, type "0") without parsing them, and
     * keeps the database open.
     */
    @Override
    public int getCount() {
        String selection = "user_id=? AND type =?";
        String[] selectionArgs = {getUserId(), "0"};
        Cursor cursor = db.query("t_drafts", null, selection, selectionArgs, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Falls back to "0" when no user is logged in, so drafts saved then are grouped under user id
     * 0.
     */
    @Override
    public String getUserId() {
        User user = AppContext.getContext().getUser_2();
        return String.valueOf(user != null ? user.getUserId() : 0);
    }

    @Override
    public void closeDB() {
        db.close();
    }

    /**
     * Compares VINs case-insensitively, so "abc123" matches a stored "ABC123". A null vin gives an
     * empty list. Because queryAll closes the database, getInstance is needed again before the
     * next call.
     */
    @Override
    public List<Integer> checkSameVinCache(int type, String vin) {
        List<Integer> list = new ArrayList<>();
        List<LocalCache> lists = queryAll(type);
        for (LocalCache cache : lists) {
            if (vin != null && vin.equalsIgnoreCase(cache.getVin()))
                list.add(cache.getId());
        }
        return list;
    }

    /**
     * Inserts each car model separately and counts the inserts that returned a positive row id. An
     * empty list returns 0 and still closes the database.
     */
    public int add(List<CarModel> lists) {
        int result = 0;
        for (CarModel list : lists) {
            ContentValues values = new ContentValues();
            values.put("displacement", list.getDisplacement());
            values.put("driving_mode", list.getDrivingMode());
            values.put("gear", list.getGear());
            if ((int) db.insert("t_filter", null, values) > 0)
                result++;
        }
        closeDB();
        return result;
    }

    /**
     * Empties the filter table; false when it was already empty.
     */
    public boolean clear() {
        int result = db.delete("t_filter", null, null);
        closeDB();
        return result > 0;
    }

    /**
     * Builds the WHERE clause only from non-empty filters, joined by AND, and adds the arguments
     * in the same order. For gear "AT", empty driving mode and displacement "1.6" the selection is
     * "gear =? AND displacement =?" with args ["AT", "1.6"]. With all three empty the selection is
     * empty, no WHERE clause is added and every row is returned.
     */
    public List<CarModel> query(String c_gear, String c_drivingMode, String c_displacement) {
        LogUtil.e(TAG, "gear=" + c_gear + ",drivingMode=" + c_drivingMode + ",displacement=" + c_displacement);
        List<CarModel> list = new ArrayList<>();
        boolean gearEmpty = TextUtils.isEmpty(c_gear);
        boolean drivingEmpty = TextUtils.isEmpty(c_drivingMode);
        boolean displacementEmpty = TextUtils.isEmpty(c_displacement);

        StringBuffer sb = new StringBuffer();
        if (!gearEmpty) {
            sb.append("gear =? ");
            if (!drivingEmpty || !displacementEmpty) {
                sb.append("AND ");
            }
        }
        if (!drivingEmpty) {
            sb.append("driving_mode =? ");
            if (!displacementEmpty) {
                sb.append("AND ");
            }
        }
        if (!displacementEmpty) {
            sb.append("displacement =?");
        }
        String selection = sb.toString();
        LogUtil.e(TAG, "query=" + selection);
        List<String> args = new ArrayList<>();
        if (!gearEmpty) {
            args.add(c_gear);
        }
        if (!drivingEmpty) {
            args.add(c_drivingMode);
        }
        if (!displacementEmpty) {
            args.add(c_displacement);
        }
        String[] selectionArgs = args.toArray(new String[0]);
        Cursor cursor = db.query("t_filter", null, selection, selectionArgs, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            String gear = cursor.getString(cursor.getColumnIndexOrThrow("gear"));
            String drivingMode = cursor.getString(cursor.getColumnIndexOrThrow("driving_mode"));
            // Displacement is read as a float and turned back into text, so a stored 2 comes back
            // as "2.0" and 1.6 as "1.6".
            float displacement = cursor.getFloat(cursor.getColumnIndexOrThrow("displacement"));
            list.add(new CarModel(id, String.valueOf(displacement), drivingMode, gear));
        }
        // Only the cursor is closed here; the database stays open.
        cursor.close();
        return list;
    }

    /*
     * 根据图片ID修改图片版本号
     */
    public Boolean changePicVersionByPicId(String picitemid, String picversion) {
        // An empty version returns false before the database is touched.
        if (helper == null) {
            return false;
        }
        if (TextUtils.isEmpty(picversion)) {
            return false;
        }

        if (db == null) {
            db = helper.getWritableDatabase();
        }
        boolean flag = false;
        try {
            // The update runs in a transaction. flag becomes true once the statement runs, even
            // when no row has that picitemid. endTransaction in finally commits only if
            // setTransactionSuccessful was reached, and the database is closed either way.
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("pic_versions", picversion);
            db.update("t_pic", values, "picitemid=?", new String[]{picitemid});
            db.setTransactionSuccessful();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            db.endTransaction();
            if (db != null) {
                db.close();
            }
        }

        return flag;
    }

    /*
     * 根据图片ID查询图片版本号
     */

    public String findPicVersionByPicId(int picitemid) {
        // Returns "" when no row matches, and otherwise the version from the first matching row.
        // The database stays open.
        if (helper == null) {
            return "";
        }

        if (db == null) {
            db = helper.getWritableDatabase();
        }

        String picversion = "";
        Cursor c = db.query("t_pic", null, "picitemid=?", new String[]{"" + picitemid}, null, null, null, null);
        int nums = c.getCount();
        if (nums > 0) {
            c.moveToFirst();
            picversion = c.getString(c.getColumnIndexOrThrow("pic_versions"));
        }
        c.close();

        return picversion;
    }

    /*
     * 查询所有图片的所有版本号，相当于取出本地所有缓存图片的所有版本号
     */
    public List<String> findAllPicVersion() {
        // Returns null only when the helper is missing and an empty list when the table is empty.
        // Each entry joins id and version with an underscore, so picture 12 at version 3 gives
        // "12_3".
        List<String> list = new ArrayList<>();
        if (helper == null) {
            return null;
        }

        if (db == null) {
            db = helper.getWritableDatabase();
        }

        Cursor c = db.query("t_pic", null, null, null, null, null, null);
        int nums = c.getCount();
        if (nums > 0) {
            while (c.moveToNext()) {
                list.add(c.getString(c.getColumnIndexOrThrow("picitemid")) + "_" + c.getString(c.getColumnIndexOrThrow("pic_versions")));
            }
            c.close();

        } else {
            c.close();
        }
        return list;
    }

    /**
     * The int parameter is matched against user_id, and type and user together select the rows.
     * update_time is written as the text form of the current millis, and the database is closed
     * afterwards.
     */
    @Override
    public boolean update(int id, String type, String strCache) {
        ContentValues values = new ContentValues();
        values.put("data", strCache);
        values.put("update_time", System.currentTimeMillis() + "");
        String whereClause = "type=? AND user_id=?";
        String[] whereArgs = {type, String.valueOf(id)};
        int result = db.update("t_drafts", values, whereClause, whereArgs);
        closeDB();
        return result > 0;
    }

    /**
     * The return in finally yields true only when insert gave a row id other than -1. The database
     * is closed only on the normal path.
     */
    @Override
    public boolean add(String type, int id, String strCache) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("user_id", id);
        values.put("data", strCache);
        values.put("update_time", System.currentTimeMillis());
        long result = -1;
        try {
            result = db.insert("t_drafts", null, values);
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result != -1;
        }
    }

    /**
     * Looks a draft up by type and user instead of primary key; the database stays open.
     */
    @Override
    public boolean isExist(String type, int id) {
        String selection = "type=? AND user_id=?";
        String[] selectionArgs = {type + "", String.valueOf(id)};
        Cursor cursor = db.query("t_drafts", null, selection, selectionArgs, null, null, null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    /**
     * Keeps at most one new row per (type, user) pair: an existing row is updated in place,
     * otherwise one is inserted. Both branches close the database.
     */
    @Override
    public boolean updateOrInsert(String type, int userId, String strCache) {
        boolean state;
        if (isExist(type, userId)) {
            state = update(userId, type, strCache);
        } else {
            state = add(type, userId, strCache);
        }

        return state;
    }

    /**
     * Returns the raw JSON text of the first matching draft, or null when none exists; nothing is
     * parsed here.
     */
    @Override
    public String queryLocalUseTask(String type, int id) {
        String selection = "type=? AND user_id=?";
        String[] selectionArgs = {type, String.valueOf(id)};
        String cache = null;
        Cursor cursor = db.query("t_drafts", null, selection, selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            cache = cursor.getString(cursor.getColumnIndexOrThrow("data"));
        }
        cursor.close();
        return cache;
    }

    /**
     * Deletes all drafts for this type and user and leaves the database open, unlike delete and
     * deleteDraftAll.
     */
    @Override
    public boolean deleteAfterSubmit(String type, int id) {
        String whereClause = "type=? AND user_id=?";
        String[] whereArgs = {type, String.valueOf(id)};
        int result = db.delete("t_drafts", whereClause, whereArgs);
        return result > 0;
    }

    /**
     * An accountType of -1 means no type filter. The limit is appended to the ORDER BY text, so at
     * most 100 accounts come back, most recent operate_time first. Any exception gives whatever
     * was collected so far, and the database is closed in finally.
     */
    @Override
    public List<AccountVo> getLocalAccounts(int accountType) {
        List<AccountVo> accountVoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selection = null;
            String[] selectionArgs = null;
            if (accountType != -1) {
                selectionArgs = new String[]{String.valueOf(accountType)};
                selection = "type =?";
            }

            // getCount runs before the null check below, so that check never guards this call.
            cursor = db.query("t_account", null, selection, selectionArgs, null, null, "operate_time desc limit 100");
            Log.e("TAG", "查询结果" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    String userName = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
                    String userPic = cursor.getString(cursor.getColumnIndexOrThrow("user_pic"));
                    String loginPhone = cursor.getString(cursor.getColumnIndexOrThrow("login_phone"));
                    String pwd = cursor.getString(cursor.getColumnIndexOrThrow("pwd"));
                    String companyName = cursor.getString(cursor.getColumnIndexOrThrow("company_name"));
                    String loginCode = cursor.getString(cursor.getColumnIndexOrThrow("login_code"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    String operateTime = cursor.getString(cursor.getColumnIndexOrThrow("operate_time"));
                    AccountVo accountVo = new AccountVo();
                    accountVo.setId(id);
                    accountVo.setUser_name(userName);
                    accountVo.setUser_pic(userPic);
                    accountVo.setLogin_phone(loginPhone);
                    accountVo.setType(type);
                    accountVo.setPwd(pwd);
                    accountVo.setCompany_name(companyName);
                    accountVo.setLogin_code(loginCode);
                    accountVo.setOperate_time(operateTime);
                    accountVoList.add(accountVo);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db.isOpen()) {
                db.close();
            }
        }

        return accountVoList;

    }

    @Override
    public List<AccountVo> searchLocalAccounts(String key) {
        List<AccountVo> accountVoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] arg = {"%" + key + "%", "%" + key + "%", "%" + key + "%"};
            cursor = db.query("t_account", null, "user_name like ? or login_phone like ? or company_name like ?", arg, null, null, "operate_time desc limit 100");
            LogUtil.e(TAG, "sql-->searchLocalAccounts");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    String userName = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
                    String userPic = cursor.getString(cursor.getColumnIndexOrThrow("user_pic"));
                    String loginPhone = cursor.getString(cursor.getColumnIndexOrThrow("login_phone"));
                    String pwd = cursor.getString(cursor.getColumnIndexOrThrow("pwd"));
                    String companyName = cursor.getString(cursor.getColumnIndexOrThrow("company_name"));
                    String loginCode = cursor.getString(cursor.getColumnIndexOrThrow("login_code"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    String operateTime = cursor.getString(cursor.getColumnIndexOrThrow("operate_time"));
                    AccountVo accountVo = new AccountVo();
                    accountVo.setId(id);
                    accountVo.setUser_name(userName);
                    accountVo.setUser_pic(userPic);
                    accountVo.setLogin_phone(loginPhone);
                    accountVo.setType(type);
                    accountVo.setPwd(pwd);
                    accountVo.setCompany_name(companyName);
                    accountVo.setLogin_code(loginCode);
                    accountVo.setOperate_time(operateTime);
                    accountVoList.add(accountVo);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db.isOpen()) {
                db.close();
            }
        }

        return accountVoList;
    }

    @Override
    public void addLocalAccount(AccountVo accountVo) {
        // Empty phone and password become "", so the lookup below binds no null argument and
        // inserted rows compare equal on later lookups.
        int type = accountVo.getType();
        String userName = accountVo.getUser_name();
        String companyName = accountVo.getCompany_name();
        String loginCode = accountVo.getLogin_code();
        String userPic = accountVo.getUser_pic();
        String loginPhone = accountVo.getLogin_phone();
        String pwd = accountVo.getPwd();
        String operateTime = accountVo.getOperate_time();
        loginPhone = TextUtils.isEmpty(loginPhone) ? "" : loginPhone;
        pwd = TextUtils.isEmpty(pwd) ? "" : pwd;
        Cursor cursor = null;
        try {
            // Type 0 accounts are identified by name plus phone. Any other type is looked up by
            // name among rows with type "1".
            if (type == 0) {
                final String selection = "user_name=? and login_phone=? and type=?";
                final String[] selectionArgs = {userName, loginPhone, "0"};
                cursor = db.query("t_account", null, selection, selectionArgs, null, null, null);
            } else {
                final String selection = "user_name=? and type=?";
                final String[] selectionArgs = {userName, "1"};
                cursor = db.query("t_account", null, selection, selectionArgs, null, null, null);
            }
            LogUtil.e("TAG", "cursor" + (cursor == null) + "");
            // These mutable fields are written on both paths. Name, phone and type are added only
            // when inserting, so an update never changes the identity fields used for the lookup.
            ContentValues values = new ContentValues();
            values.put("operate_time", operateTime);
            values.put("company_name", companyName);
            values.put("login_code", loginCode);
            values.put("pwd", pwd);
            values.put("user_pic", userPic);

            if (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                LogUtil.e("TAG", "cursor" + id);
                db.update("t_account", values, "id=?", new String[]{id + ""});
            } else {
                LogUtil.e("TAG", "insert");
                values.put("user_name", userName);
                values.put("login_phone", loginPhone);
                values.put("type", type);
                db.insert("t_account", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db.isOpen()) {
                db.close();
            }
        }
    }

    @Override
    public void deleteLocalAccount(int id) {
        try {
            String whereClause = "id=?";
            String[] whereArgs = {String.valueOf(id)};
            db.delete("t_account", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Checks for an exact (user, keyword) match; the database stays open.
     */
    @Override
    public boolean isExistSearchHistory(String userId, String searchkeywords) {
        String selection = "user_id=? AND searchkeywords=?";
        String[] selectionArgs = {userId, searchkeywords};
        Cursor cursor = db.query("t_search", null, selection, selectionArgs, null, null, null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    /**
     * Inserts the keyword stamped with the current millis. The return in finally gives true when
     * insert returned a row id other than -1.
     */
    @Override
    public boolean addSearchHistory(String userId, String searchkeywords) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("searchkeywords", searchkeywords);
        values.put("searchtime", System.currentTimeMillis());
        long result = -1;
        try {
            result = db.insert("t_search", null, values);
            LogUtil.e(TAG, "addSearchHistory");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result != -1;
        }
    }

    /**
     * Refreshes only searchtime, which moves the keyword to the top of the newest-first history
     * queries.
     */
    @Override
    public boolean updateSearchKeyWord(String userId, String searchkeywords) {
        ContentValues values = new ContentValues();
        values.put("searchtime", System.currentTimeMillis());
        String whereClause = "user_id=? AND searchkeywords=?";
        String[] whereArgs = {userId, searchkeywords};
        int result = db.update("t_search", values, whereClause, whereArgs);
        return result > 0;
    }

    /**
     * Keeps one row per (user, keyword): repeated searches refresh the timestamp instead of adding
     * duplicates.
     */
    @Override
    public boolean updateOrInsertSearchKeyWord(String userId, String searchkeywords) {

        boolean update = isExistSearchHistory(userId, searchkeywords);

        if (update) {
            update = updateSearchKeyWord(userId, searchkeywords);

        } else {
            update = addSearchHistory(userId, searchkeywords);
        }

        return update;
    }

    @Override
    public List<SearchHistoryBean> querySearchHistory(String userId, int curPage, int pagesize) {

        // Pages are 1-based: curPage 2 with pagesize 10 gives offset 10, and the limit text
        // "10,10" makes SQLite skip 10 rows and return up to 10.
        int offestPage = (curPage - 1) * pagesize;
        Log.e("querySearchHistory", "select * from t_search where user_id='" + userId + "' order by searchtime desc limit " + offestPage + "," + pagesize);
        String selection = "user_id=?";
        String[] selectionArgs = {userId};
        Cursor cursor = db.query("t_search", null, selection, selectionArgs, null, null, "searchtime desc", offestPage + "," + pagesize);
        List<SearchHistoryBean> histories = new ArrayList<>();
        while (cursor.moveToNext()) {
            String keyWord = cursor.getString(cursor.getColumnIndexOrThrow("searchkeywords"));
            //只保留30天内的搜索记录
            long time = cursor.getLong(cursor.getColumnIndexOrThrow("searchtime"));
            // 30l forces long arithmetic: 30 days is 2,592,000,000 ms, above the int maximum of
            // 2,147,483,647. The age check runs after paging, so a page can hold fewer than
            // pagesize entries, and old rows are only hidden, not deleted.
            if (System.currentTimeMillis() - time <= 30l * 24 * 60 * 60 * 1000) {
                SearchHistoryBean bean = new SearchHistoryBean();
                bean.setVin(keyWord);
                histories.add(bean);
            }

        }
        cursor.close();
        return histories;
    }

    /**
     * Same as the paged version but over all of the user's rows; only keywords from the last 30
     * days are returned, newest first.
     */
    @Override
    public List<SearchHistoryBean> querySearchHistory(String userId) {
        Log.e("querySearchHistory", "select * from t_search where user_id='" + userId + "' order by searchtime desc");
        String selection = "user_id=?";
        String[] selectionArgs = {userId};
        Cursor cursor = db.query("t_search", null, selection, selectionArgs, null, null, "searchtime desc");

        List<SearchHistoryBean> histories = new ArrayList<>();
        while (cursor.moveToNext()) {
            String keyWord = cursor.getString(cursor.getColumnIndexOrThrow("searchkeywords"));
            //只保留30天内的搜索记录
            long time = cursor.getLong(cursor.getColumnIndexOrThrow("searchtime"));
            if (System.currentTimeMillis() - time <= 30l * 24 * 60 * 60 * 1000) {
                SearchHistoryBean bean = new SearchHistoryBean();
                bean.setVin(keyWord);
                histories.add(bean);
            }

        }
        cursor.close();
        return histories;
    }

    /**
     * Removes every keyword of this user and leaves the database open.
     */
    @Override
    public boolean deleteSearchHistory(String userId) {
        String whereClause = "user_id=?";
        String[] whereArgs = {userId};
        int result = db.delete("t_search", whereClause, whereArgs);
        Log.e("querySearchHistory", "del cols = " + result);
        return result > 0;
    }
}
