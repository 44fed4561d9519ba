/*
 * Removes stale drafts from the draft root folder. It deletes every ".zip" entry, gathers
 * subdirectories with int-parsable names, and drops the ids found in the draft database. It then
 * deletes the directories that remain. Any exception is printed and ends the run, leaving later
 * deletions undone.
 */
package com.garlanix.jcpt.service;

import android.util.Log;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.db.DBManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 用于删除无效草稿和zip文件
 * 不存在草稿数据库中的草稿目录会被删除
 */
public class DeleteUnUseDataRunnable implements Runnable {
    @Override
    public void run() {
        try {
            AppContext.getContext();
            File file = new File(AppContext.NEW_ROOT_PATH);

            Log.e("TAG", "删除不存在文件" + file.getAbsolutePath());
            if (file.exists()) {
                //收集所有草稿目录
                List<Integer> localCacheList = new ArrayList<>();
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    // An empty or unlistable folder ends the run before the database is queried.
                    return;
                }
                for (File childFile : files) {
                    String name = childFile.getName();
                    if (childFile.isDirectory() && isNumeric(childFile.getName())) {
                        try {
                            int cacheId = Integer.parseInt(name);
                            localCacheList.add(cacheId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //对所有的zip文件进行删除处理
                    if (name.endsWith(".zip")) {
                        childFile.delete();
                    }
                }
                // Every stored draft is read, and its id protects the matching directory from
                // deletion.
                List<LocalCache> caches = DBManager.getInstance().queryAll(-1);
                List<Integer> ids = new ArrayList<>();
                for (LocalCache localCache : caches) {
                    ids.add(localCache.getId());
                }
                // removeAll compares Integer values, so folder "42" survives only if a stored
                // draft has id 42. Drafts missing from the database stay in the list and get
                // deleted.
                localCacheList.removeAll(ids);
                if (localCacheList.size() > 0) {
                    for (int cacheId : localCacheList) {
                        FileUtils.deleteDir(AppContext.NEW_ROOT_PATH + File.separator + cacheId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //判断字符串是否是数字
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
