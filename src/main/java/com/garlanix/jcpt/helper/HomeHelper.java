/*
 * Provides static navigation entry points for the home screen. Every method except logout logs a
 * Umeng event through MobclickAgent and opens a screen, either by starting an Activity with extras
 * or by handing off to DetectionConfigSelectHelper. createOnlineOrder reads the shared notice list
 * on HomeNewActivity and a stored week number to decide whether the order notice screen comes
 * first. logout clears push tags and the cached user and returns to login; DialogHelper's re-login
 * dialogs call it.
 */
package com.garlanix.jcpt.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.LoginActivity;
import com.garlanix.jcpt.ui.account.MessageActivity;
import com.garlanix.jcpt.ui.account.StatisticsActivity;
import com.garlanix.jcpt.ui.account.SystemSetActivity;
import com.garlanix.jcpt.ui.create.CreateOrderCarHistoryActivity;
import com.garlanix.jcpt.ui.create.CreateOrderKnowActivity;
import com.garlanix.jcpt.ui.create.CreateOrderSimpleValuationActivity;
import com.garlanix.jcpt.ui.media.PhotoSampleActivity;
import com.garlanix.jcpt.ui.valuation.QuickValuationActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;

public class HomeHelper {

    /**
     * Opens quick valuation, logging the event before the activity starts.
     */
    public static void fastEalua(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, QuickValuationActivity.class);
        MobclickAgent.onEvent(context, "fast_valuation");
        context.startActivity(intent);
    }

    /**
     * 拒评规则
     *
     * @param context
     */
    public static void toRefuse(Context context, int memberId) {
        MobclickAgent.onEvent(context, "juping_rule");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "拒评规则");
        String url = "/APP/MPage/AppRuleInfo.aspx?sourceid=";
        // The member id is appended directly after the sourceid= query key on the base chosen by
        // AppContext.getHttpOrHttpsUrl, so member 42 yields a path ending in sourceid=42.
        intent.putExtra("path", AppContext.getHttpOrHttpsUrl(url) + memberId);
        intent.putExtra("webview_title", 2);
        context.startActivity(intent);
    }

    /**
     * 工作时间
     *
     * @param context
     */
    public static void goWorkTime(Context context) {
        MobclickAgent.onEvent(context, "worktime");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "工作时间");
        // This path is a fixed absolute address and does not go through
        // AppContext.getHttpOrHttpsUrl, unlike the rule page.
        intent.putExtra("path", "http://worktime.example/working.html");
        intent.putExtra("webview_title", 2);
        context.startActivity(intent);
    }

    /**
     * 拍摄示例
     *
     * @param context
     */
    public static void toCameraRule(Context context) {
        MobclickAgent.onEvent(context, "take_example");
        Intent intent = new Intent(context, PhotoSampleActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("title", "拍摄示例");
        // The config id extra comes from DetectionConfigSelectHelper.getAllOnlineConfigId(); the
        // other extras are fixed values.
        intent.putExtra("configid", DetectionConfigSelectHelper.getAllOnlineConfigId());
        intent.putExtra("from", 1);
        context.startActivity(intent);
    }

    /**
     * 下单须知
     *
     * @param context
     */
    public static void goCreateOrderKnow(Context context, boolean isShowBottom) {
        Intent intent = new Intent(context, CreateOrderKnowActivity.class);
        // isShowBottom is forwarded unchanged; createOnlineOrder passes true.
        intent.putExtra("isShowBottom", isShowBottom);
        context.startActivity(intent);
        MobclickAgent.onEvent(context, "jigou_xiadanxuzhi");
    }

    /**
     * 在线新建评估
     *
     * @param context
     */
    public static void createOnlineOrder(Context context) {
        // The notice screen opens at most once per week number, and only when notice data exists.
        // With a stored week of 11 and a current week of 12, the notice opens and 12 is stored, so
        // later calls in week 12 go straight to initOnlineView. If the notice list is empty, the
        // stored week is left as it is.
        if (HomeNewActivity.orderNoticeData.size() != 0 && DateTimeUtils.getWeekOfYear() != AppUtils.getWeek2YearValue(context)) {
            goCreateOrderKnow(context, true);
            AppUtils.putWeek2YearValue(context, DateTimeUtils.getWeekOfYear());
        } else
            DetectionConfigSelectHelper.initOnlineView(context, false);

        MobclickAgent.onEvent(context, "jigou_xinjianxianshang");
    }

    /**
     * 线下新建评估
     *
     * @param context
     */
    public static void createOfflineOrder(Context context) {
        // Unlike the online path, there is no notice check; control goes directly to offline
        // config selection.
        DetectionConfigSelectHelper.initOfflineView(context, false);

        MobclickAgent.onEvent(context, "jigou_xinjianxianxia");
    }

    /**
     * 车辆历史查询
     *
     * @param context
     */
    public static void createCarHistoryOrder(Context context) {
        Intent intent = new Intent();
        // Starts the activity before logging the event, the reverse of the order used in
        // fastEalua.
        intent.setClass(context, CreateOrderCarHistoryActivity.class);
        context.startActivity(intent);
        MobclickAgent.onEvent(context, "jigou_car_history");
    }

    /**
     * 简易评估
     *
     * @param context
     */
    public static void createSimpleValuationOrder(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CreateOrderSimpleValuationActivity.class);
        context.startActivity(intent);
        MobclickAgent.onEvent(context, "jigou_simple_valuation");
    }

    /**
     * 消息
     *
     * @param context
     */
    public static void goMessage(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageActivity.class);
        MobclickAgent.onEvent(context, "msg_click");
        context.startActivity(intent);
    }

    /**
     * 进入统计
     *
     * @param context
     */
    public static void goStatistics(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StatisticsActivity.class);
        MobclickAgent.onEvent(context, "jinqi_tongji");
        context.startActivity(intent);
    }

    /**
     * 系统设置
     *
     * @param context
     */
    public static void goSystemSet(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SystemSetActivity.class);
        MobclickAgent.onEvent(context, "zhanghao_detail");
        context.startActivity(intent);
    }

    /**
     * 首页状态点击统计
     *
     * @param context
     * @param stateName
     */
    public static void setClickEvent(Context context, String stateName) {
        // A null state name logs nothing.
        if (stateName == null) {
            return;
        }

        // The checks run in this order, and only the first substring match logs an event. A name
        // containing several keywords is counted once, and a name matching none logs nothing.
        if (stateName.contains("评估中")) {
            MobclickAgent.onEvent(context, "shouye_dianji_zhengzaiguzhi");

        } else if (stateName.contains("被退回")) {
            MobclickAgent.onEvent(context, "shouye_dianji_beituihui");
        } else if (stateName.contains("云评估结果")) {
            MobclickAgent.onEvent(context, "shouye_dianji_guzhijieguo");

        } else if (stateName.contains("已关闭")) {
            MobclickAgent.onEvent(context, "shouye_dianji_yiguanbi");
        } else if (stateName.contains("草稿箱")) {
            MobclickAgent.onEvent(context, "shouye_dianji_caogaoxiang");

        } else if (stateName.contains("被拒评")) {
            MobclickAgent.onEvent(context, "shouye_dianji_beijuping");
        }
    }

    /**
     * Clears JPush tags, removes the cached "User" entry, opens LoginActivity with edit set to
     * false and then finishes the caller. The context must be an Activity, since it is cast in
     * order to finish it; the re-login dialogs in DialogHelper call this with their dialog's
     * context.
     */
    public static void logout(Context context) {
        new HashSet<>();
        JPushInterface.cleanTags(context, 0);
        ACache.get(context).remove("User");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("edit", false);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

}
