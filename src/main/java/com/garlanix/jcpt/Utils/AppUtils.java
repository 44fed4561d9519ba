/*
 * Gathers static helpers used across the app's screens: a foreground check, package version
 * lookup, a per-week integer kept in the SharedPreferences file named by spName, id lookups that
 * match display text against item lists, and reflection checks over an object's own fields.
 * limitLineNum waits for a TextView's layout, cuts the text to a line count, and routes taps on
 * the more label or its container to showdialog with the untruncated text. logout clears push
 * tags, cached user data and other activities before opening LoginActivity. Its overloads and
 * sendMessage all share the class lock.
 */
package com.garlanix.jcpt.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.utils.SPUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.CarFuelBean;
import com.garlanix.jcpt.data.vo.CarServiceBean;
import com.garlanix.jcpt.service.MyPushMessageService;
import com.garlanix.jcpt.ui.account.LoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppUtils {

    /**
     * Preferences file name shared by the week-keyed getter and setter, so both read and write the
     * same store.
     */
    private static String spName = "SharedPreferencesUtil";

    /**
     * app是否处于前台
     */
    public static boolean isAppForeground(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        final String packageName = context.getPackageName();
        // Returns true only when a process named exactly as this package reports
        // IMPORTANCE_FOREGROUND; a null process list or no match gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前时间为当年第week2year周,
     */
    private static String getWeek2YearKey() {
        // The key embeds the current week number, e.g. week 12 gives "week2year12", so a value
        // written in one week is not read back in the next.
        return "week2year" + DateTimeUtils.getWeekOfYear();
    }

    /**
     * 当年第几周的Value值
     */
    public static int getWeek2YearValue(Context context) {

        return new SPUtils(context, spName).getInt(getWeek2YearKey());
    }

    /**
     * 将key和week2year放入SharedPreferences
     */
    public static void putWeek2YearValue(Context context, int week2year) {

        new SPUtils(context, spName).putInt(getWeek2YearKey(), week2year);
    }

    /**
     * 获取AndroidManifest中的VersionName
     */
    public static String getVersionName(Context context) {

        PackageManager manager = context.getPackageManager();
        try {
            // Flag 0 asks for no extra package details; a missing package is logged and yields
            // null here and 0 in getVersionCode.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取AndroidManifest中的VersionCode
     */
    public static int getVersionCode(Context context) {

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String[] UseCharacter = {"非营运", "预约出租客运",
            "营运车", "教练车", "警用车", "租赁", "营转非", "海关监管", "海关没收", "工程用车"};

    public static List<String> getCarCharatcters(List<CarServiceBean.CarServiceItem> carServiceItemList) {

        List<String> data = new ArrayList<>();
        // Keeps list order, one message per item; a null list throws rather than returning empty.
        for (int i = 0; i < carServiceItemList.size(); i++) {
            data.add(carServiceItemList.get(i).getMessage());
        }
        return data;
    }

    private static List<String> data = new ArrayList<>();

    public static int getCarUseCharatcterId(String characterValue, List<CarServiceBean.CarServiceItem> carUseCharacters) {

        int i = -1;
        boolean find = false;
        int id = 0;
        if (carUseCharacters == null)
            return 0;
        // The lookup depends on CarServiceItem.equals matching an item built from the text alone;
        // a null list or no match returns 0, so 0 also means not found.
        i = carUseCharacters.indexOf(new CarServiceBean.CarServiceItem(characterValue));
        find |= i >= 0;
        find &= i < carUseCharacters.size();
        if (find) {
            id = carUseCharacters.get(i).getId();
        }
        return id;
    }

    public static int getCarFuelId(String carFuelText, List<CarFuelBean> mList) {

        int i = -1;
        boolean find = false;
        int id = 0;
        if (mList == null)
            return 0;
        // Same matching as getCarUseCharatcterId, relying on CarFuelBean.equals; 0 means a null
        // list or no match.
        i = mList.indexOf(new CarFuelBean(carFuelText));
        find |= i >= 0;
        find &= i < mList.size();
        if (find) {
            id = mList.get(i).getId();
        }
        return id;
    }


    private static Map<String, Integer> maps = new TreeMap<>();

    /**
     * object属性值是否全部不为空
     */
    public static boolean isObjectFieldAllNotEmpty(Object obj) {

        if (obj == null)
            return false;
        boolean isNotEmpty = true;
        Class clazz = obj.getClass();
        // getDeclaredFields covers static fields too, but not inherited ones, so superclass fields
        // are never checked.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                if (field.getName().equals("$change") || field.getName().equals("licenseAddress")) {
                    continue;
                } else {
                    // A null or "" value ends the scan with false. A non-String value fails the
                    // cast to String on the next check; that exception is caught and the loop
                    // moves on, so such fields count as filled. Example: name "abc" and phone
                    // "null" gives false.
                    Object obs = field.get(obj);
                    if (obs == null || obs.equals("")) {
                        isNotEmpty &= false;
                        break;
                    } else if ("null".equalsIgnoreCase((String) field.get(obj))) {
                        isNotEmpty &= false;
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isNotEmpty;
    }

    public static boolean isObjectFieldAllEmpty(Object obj) {

        if (obj == null)
            return false;
        boolean isEmpty = true;
        Class clazz = obj.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                // Primitive fields are boxed and never null, so any primitive field makes this
                // false. Empty strings also count as set, and a class with no declared fields
                // gives true.
                if (field.get(obj) != null) {
                    isEmpty &= false;
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isEmpty;
    }

    static String msg = "";

    /**
     * 文本超过lineNum行时截断并显示更多，点击弹框显示全文
     */
    public static void limitLineNum(final Context context, final String title, final TextView tv, final TextView more, final LinearLayout ll, final int lineNum) {

        // A one-element array lets the listeners share a value they can change; it holds the full
        // text captured before truncation.
        final String[] fullMsg = {""};
        final ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Line count and layout exist only after measuring, which is why this runs in a
                // global layout callback; before the first measure lineCount is 0.
                int lineCount = tv.getLineCount();
                String msg = tv.getText().toString();
                fullMsg[0] = msg;

                if (lineCount > lineNum) {
                    Layout vlayout = tv.getLayout();
                    StringBuffer sb = new StringBuffer();
                    int start = 0;
                    // Rebuilds the first lineNum lines from the layout's line ends. Example:
                    // lineNum 3 concatenates [0, end0), [end0, end1) and [end1, end2); the last
                    // character is then replaced by "...".
                    for (int i = 0; i < lineNum; i++) {
                        int end = vlayout.getLineEnd(i);
                        String line = msg.substring(start, end);
                        sb.append(line);
                        start = end;
                    }
                    sb.delete(sb.length() - 1, sb.length());
                    sb.append("...");
                    tv.setText(sb.toString());
                    more.setVisibility(View.VISIBLE);
                    tv.setMaxLines(lineNum);
                } else {
                    more.setVisibility(View.GONE);
                }
                // 布局完成后只执行一次
                if (lineCount > 0) {
                    // setText triggers another layout pass. Removing the listener once text is
                    // measured stops that pass from overwriting fullMsg with the truncated text.
                    tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showdialog(context, title, fullMsg[0]);
            }
        });

        // The container and the more label open the same dialog, so a tap on either shows the full
        // text.
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showdialog(context, title, fullMsg[0]);
            }
        });
    }

    public static void limitLineNum(final Context context, final TextView tv, final TextView more, final LinearLayout ll, final int lineNum) {

        limitLineNum(context, "温馨提示", tv, more, ll, lineNum);
    }

    /**
     * 显示带标题的提示对话框
     */
    private static void showdialog(Context context, String title, String msg) {

        // 自定义AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg).setPositiveButton("我知道了",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
        AlertDialog dialog = builder.create();

        // 设置自定义 title
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        view.setTextSize(18);
        view.setTextColor(Color.BLACK);
        view.setPadding(10, 30, 10, 10);
        dialog.setCustomTitle(view);

        dialog.setMessage(msg);
        // Not cancelable, so only the positive button closes the dialog.
        dialog.setCancelable(false);
        dialog.show();
        // 获取按钮，修改字体大小和颜色。需要在dialog.show()之后
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // 设置按钮宽度充满，居中显示
        LinearLayout.LayoutParams positiveLayoutParams = (LinearLayout.LayoutParams) btnPositive
                .getLayoutParams();
        // The cast holds only when the button's parent uses LinearLayout params; otherwise it
        // throws ClassCastException.
        positiveLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        positiveLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        positiveLayoutParams.gravity = Gravity.CENTER;
        btnPositive.setTextSize(18);
        btnPositive.setTextColor(Color.BLUE);
        btnPositive.setLayoutParams(positiveLayoutParams);


    }

    /**
     * 发送handler
     */
    public synchronized static void sendMessage(Handler handler, int what, Object obj) {

        // Message.obtain takes a pooled message; obj is left unset when null is passed.
        Message message = Message.obtain();
        message.what = what;
        if (obj != null)
            message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * 登出账户
     */
    public synchronized static void logout(AppContext mAppContext, Activity activity) {

        logout(mAppContext, activity, false);

    }

    /**
     * 登出账户
     */
    public synchronized static void logout(AppContext mAppContext, Activity activity, boolean isJudgmentType) {
        // Order matters: push tags, popup ids, the cached "User" entry and product state are
        // cleared before other activities close, so no screen reads stale account data.
        JPushInterface.cleanTags(mAppContext, MyPushMessageService.TAG_CLEAR_ONLY);
        mAppContext.getPopIds().clear();
        ACache.get(mAppContext).remove("User");
        mAppContext.setProductEmpty();
        // The current activity is kept open here so it can start LoginActivity; it finishes itself
        // only after startActivity.
        AppManager.getAppManager().finishAllActivitySaveCur(activity.getClass());

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("edit", false);
        intent.putExtra("isJudgmentType", isJudgmentType);
        activity.startActivity(intent);
        activity.finish();
    }


}
