/*
 * Counts back and reject task ids that are new since the previous check. It compares the ids from
 * the latest task counts with the lists saved last time through WarnLocalUtil, then saves the
 * current lists for the next comparison.
 */
package com.garlanix.jcpt.Utils.home;

import android.content.Context;

import com.garlanix.jcpt.Utils.WarnLocalUtil;
import com.garlanix.jcpt.data.vo.MainPage;
import com.garlanix.jcpt.data.vo.WarnLocalBean;

import java.util.List;

public class OrderUtil {
    Context mContext;

    public OrderUtil(Context cn) {
        this.mContext = cn;
    }

    /**
     * Returns {new back ids, new reject ids}, and taskCountBean must not be null. Each call
     * replaces the saved lists with the current ones, so ids reported once count as seen on the
     * next call.
     */
    public int[] compareLocalIds(MainPage.DataBean.TaskCountBean taskCountBean) {

        int backSize, rejectSize;

        //获取本地缓存已浏览的数据
        WarnLocalBean localBean = WarnLocalUtil.getReViewed(mContext);
        backSize = checkExistIds(localBean == null ? null : localBean.getBackTaskIds(), taskCountBean.getBackTaskIds());
        rejectSize = checkExistIds(localBean == null ? null : localBean.getRejectTaskIds(), taskCountBean.getRejectTaskIds());

        //保存本次回传的id,为下次对比做准备
        WarnLocalBean localBean2 = new WarnLocalBean();
        localBean2.setBackTaskIds(taskCountBean.getBackTaskIds());
        localBean2.setRejectTaskIds(taskCountBean.getRejectTaskIds());
        WarnLocalUtil.addReViewed(mContext, localBean2);
        return new int[]{backSize, rejectSize};
    }

    /**
     * Counts entries of currentIds that are missing from seenIds. A null seenIds counts all of currentIds, and a
     * null currentIds gives 0. Example: [1,2] against [2,3,4] gives 2.
     */
    public int checkExistIds(List<Long> seenIds, List<Long> currentIds) {
        int warnSize = 0;
        if (seenIds == null && currentIds == null) {
            warnSize = 0;
        } else if (seenIds == null && currentIds != null) {
            warnSize = currentIds.size();
        } else {
            if (seenIds != null && currentIds != null) {
                for (int i = 0; i < currentIds.size(); i++) {
                    // Duplicates in currentIds are each counted: [5,5] against [] gives 2.
                    if (!seenIds.contains(currentIds.get(i))) {
                        warnSize++;
                    }
                }
            }
        }
        return warnSize;
    }
}
