/*
 * Clears the draft root folder, whatever the draft database holds. It deletes every entry whose
 * name ends in ".zip" and every subdirectory whose name parses as an int. It returns 0 when the
 * folder lists as null or empty; every other path, including a caught exception, returns null.
 */
package com.garlanix.jcpt.service;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

/**
 * 删除根目录下所有的草稿目录（以数字命名的目录）和zip文件
 */
public class DeleteDraftCallable implements Callable<Integer> {
    @Override
    public Integer call() throws Exception {
        LogUtil.e("TAG", Thread.currentThread().getName());
        try {
            File file = new File(AppContext.NEW_ROOT_PATH);
            if (file.exists()) {
                //收集所有草稿目录
                List<Integer> localCacheList = new ArrayList<>();
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    return 0;
                }
                for (File childFile : files) {
                    String name = childFile.getName();
                    // The pattern accepts a run of digits of any length. A 12-digit name passes it
                    // but overflows parseInt, and the catch below skips that directory.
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

                if (localCacheList.size() > 0) {
                    for (int cacheId : localCacheList) {
                        // The path is rebuilt from the parsed int, not the original name, so a
                        // name with leading zeros such as "007" maps to "7".
                        FileUtils.deleteDir(AppContext.NEW_ROOT_PATH + File.separator + cacheId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //判断字符串是否是数字
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
