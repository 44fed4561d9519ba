/*
 * Decides whether to warn that the login validity period is ending, and shows that warning at most
 * once per day. isShowVaildDialog returns the days left, or Integer.MAX_VALUE to mean no warning.
 * showValidDialog shows the dialog; when it is dismissed through Call1, it records today's date
 * under show_date_ plus the cached phone. The next isShowVaildDialog call compares that date to
 * skip a repeat on the same day.
 */
package com.garlanix.jcpt.Utils.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.helper.DialogHelper;

import java.util.Date;

public class AccountValidUtil {
    public interface IListener {
        void onAfter();
    }

    private Activity mContext;
    /**
     * Set when a dialog is shown, and showValidDialog does nothing while it is true. It is public,
     * so callers can read or reset it.
     */
    public boolean isShowValidIng = false;

    public AccountValidUtil(Activity mContext) {
        this.mContext = mContext;
    }

    public int isShowVaildDialog(User user, int leftDays) {
        String invalidDate = "";
        if (user != null) {
            invalidDate = user.getInvalidTime();
        }

        if (StringUtil.isEmpty(invalidDate)) {
            return Integer.MAX_VALUE;
        }
        SharedPreferences sp = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String token = sp.getString("password", "");
        String cachePhone = sp.getString("cachePhone", "");
        String cacheTime = sp.getString("show_date_"+cachePhone, "");
        // A stored password value ends the check with no warning, before any date math runs.
        if (!TextUtils.isEmpty(token)) {
            return Integer.MAX_VALUE;
        }
        String nowTime = DateTimeUtils.date2String(new Date());
        int differentDays = DateTimeUtils.differentDays(DateTimeUtils.string2Date(nowTime),DateTimeUtils.string2Date(invalidDate));
        // Example: leftDays 7, expiry 3 days ahead and no date stored gives 3. If the stored date
        // equals today, or the expiry is 10 days ahead, the result is Integer.MAX_VALUE. A stored
        // date from another day falls through and returns the count.
        if (differentDays <= leftDays) {
            if (!StringUtil.isEmpty(cacheTime)) {
                if (nowTime.equals(cacheTime)) {
                    return Integer.MAX_VALUE;
                }
            } else {
                return differentDays;
            }
        } else {
            return Integer.MAX_VALUE;
        }
        return differentDays;
    }
    public void showValidDialog(int lastDays,String userPhone,  IListener iListener) {

        SharedPreferences sp = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String cachePhone = sp.getString("cachePhone", "");
        String currentPhone = "";
        if (!StringUtil.isEmpty(userPhone)) {
            currentPhone = "(" + userPhone + ")";
        }

        String date = DateTimeUtils.date2String(new Date());
        String message01 = String.format(" 您的手机号登录有效期剩余%d天，请及时联系管理员%s续期。", lastDays, currentPhone);
        if (!isShowValidIng) {
            isShowValidIng = true;
            DialogHelper.showUserExpireDialog(mContext, message01, new DialogHelper.CallMethodInterface() {
                @Override
                public void Call1(String method) {
                    if (iListener != null) {
                        iListener.onAfter();
                    }
                    // Stores the date taken when the dialog was built, keyed by the cached phone
                    // rather than by userPhone.
                    sp.edit().putString("show_date_"+cachePhone, date).commit();
                }
            });
        }
    }
}
