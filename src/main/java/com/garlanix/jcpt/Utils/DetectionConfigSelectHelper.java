package com.garlanix.jcpt.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.data.vo.PlanKV;
import com.garlanix.jcpt.data.vo.SpecialConfiguration;
import com.garlanix.jcpt.data.vo.TaskTypeConfig;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.listener.ActionSheetOpListener;
import com.garlanix.jcpt.ui.create.CreateOrderOfflineActivity;
import com.garlanix.jcpt.ui.create.CreateOrderYpgActivity;
import com.garlanix.jcpt.view.ActionSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the detection configuration for a new order and opens the create-order screen for it.
 * The configurations come from the task type configuration in AppContext: each online or offline
 * entry has a config id, a name and the task type its orders get. With one entry the screen opens
 * at once, with two or three the user picks one from an action sheet.
 */
public class DetectionConfigSelectHelper {
    /** Task type of an order whose config id is unknown. */
    public static final int DEFAULT_TASK_TYPE = 18;
    /** The action sheet has three slots. */
    private static final int MAX_CHOICES = 3;

    private static final int[] ONLINE_IDS = {R.id.online_config1, R.id.online_config2, R.id.online_config3};
    private static final int[] OFFLINE_IDS = {R.id.offline_config1, R.id.offline_config2, R.id.offline_config3};

    /**
     * Opens the online create-order screen. needFinish also closes the calling screen (and the
     * order lists behind it) once a configuration is chosen.
     */
    public static void initOnlineView(Context context, boolean needFinish) {
        List<TaskTypeConfig.ConfigBean> configs = getOnlineConfigs();
        if (configs.isEmpty()) {
            // No configuration loaded: the screen opens without one and uses the default type.
            jump2OnlineActivityWithParams(0, "", context);
            finishIfNeeded(context, needFinish);
            return;
        }
        choose(context, needFinish, configs, ONLINE_IDS, "请选择线上检测方案");
    }

    /**
     * Opens the offline create-order screen, which needs the product types loaded at login.
     */
    public static void initOfflineView(Context context, boolean needFinish) {
        if (!isProductTypeLoaded()) {
            return;
        }
        List<TaskTypeConfig.ConfigBean> configs = getOfflineConfigs();
        if (configs.isEmpty()) {
            jump2OfflineActivityWithParams(0, "", context);
            finishIfNeeded(context, needFinish);
            return;
        }
        choose(context, needFinish, configs, OFFLINE_IDS, "请选择线下检测方案");
    }

    private static void choose(Context context, boolean needFinish, List<TaskTypeConfig.ConfigBean> configs,
                               int[] actionIds, String title) {
        ActionSheetOpListener listener = new ActionSheetOpListener(context, needFinish);
        if (configs.size() == 1) {
            listener.onClick(actionIds[0]);
            return;
        }
        String text1 = configs.get(0).getName();
        String text2 = configs.get(1).getName();
        // An empty third text gives the two-choice sheet.
        String text3 = configs.size() > 2 ? configs.get(2).getName() : "";
        ActionSheet.showConfigSelectSheet(context, listener, text1, text2, text3 == null ? "" : text3, "取消",
                actionIds[0], actionIds[1], actionIds[2], title);
    }

    private static void finishIfNeeded(Context context, boolean needFinish) {
        if (needFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private static boolean isProductTypeLoaded() {
        if (AppContext.getContext().getProductType() == null) {
            MyToast.showShort("产品类型信息拉取失败,请重新登录");
            return false;
        }
        return true;
    }

    /**
     * Starts the online create-order screen with the configuration's id and name.
     */
    public static void jump2OnlineActivityWithParams(int configId, String configName, Context context) {
        start(context, CreateOrderYpgActivity.class, configId, configName);
    }

    /**
     * Starts the offline create-order screen with the configuration's id and name.
     */
    public static void jump2OfflineActivityWithParams(int configId, String configName, Context context) {
        if (!isProductTypeLoaded()) {
            return;
        }
        start(context, CreateOrderOfflineActivity.class, configId, configName);
    }

    private static void start(Context context, Class<?> target, int configId, String configName) {
        Intent intent = new Intent(context, target);
        intent.putExtra(Constant.CONFIG_ID, configId);
        intent.putExtra(Constant.CONFIG_NAME, configName == null ? "" : configName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_open, R.anim.activity_start);
        }
    }

    private static List<TaskTypeConfig.ConfigBean> getOnlineConfigs() {
        TaskTypeConfig config = AppContext.getContext().getTaskTypeConfig();
        return firstChoices(config == null ? null : config.getOnline());
    }

    private static List<TaskTypeConfig.ConfigBean> getOfflineConfigs() {
        TaskTypeConfig config = AppContext.getContext().getTaskTypeConfig();
        return firstChoices(config == null ? null : config.getOffline());
    }

    /**
     * The first three non-null entries, the most the sheet (and ActionSheetOpListener) can offer.
     */
    private static List<TaskTypeConfig.ConfigBean> firstChoices(List<TaskTypeConfig.ConfigBean> source) {
        List<TaskTypeConfig.ConfigBean> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (TaskTypeConfig.ConfigBean bean : source) {
            if (bean != null && result.size() < MAX_CHOICES) {
                result.add(bean);
            }
        }
        return result;
    }

    private static List<TaskTypeConfig.ConfigBean> getAllConfigs() {
        List<TaskTypeConfig.ConfigBean> all = new ArrayList<>();
        TaskTypeConfig config = AppContext.getContext().getTaskTypeConfig();
        if (config == null) {
            return all;
        }
        if (config.getOnline() != null) {
            all.addAll(config.getOnline());
        }
        if (config.getOffline() != null) {
            all.addAll(config.getOffline());
        }
        return all;
    }

    /**
     * The online or offline configuration with this id, or null.
     */
    public static TaskTypeConfig.ConfigBean getConfigById(int configId) {
        for (TaskTypeConfig.ConfigBean bean : getAllConfigs()) {
            if (bean != null && bean.getConfigID() == configId) {
                return bean;
            }
        }
        return null;
    }

    public static boolean isConfigExist(int configId) {
        return getConfigById(configId) != null;
    }

    /**
     * Task type of the configuration, or DEFAULT_TASK_TYPE (18) for an unknown id.
     */
    public static int getTaskTypeByConfigId(int configId) {
        TaskTypeConfig.ConfigBean bean = getConfigById(configId);
        return bean == null ? DEFAULT_TASK_TYPE : bean.getTaskType();
    }

    /**
     * The plan (configuration name) of the first configuration with this task type, or null.
     */
    public static PlanKV getPlanByTaskType(int taskType) {
        for (TaskTypeConfig.ConfigBean bean : getAllConfigs()) {
            if (bean != null && bean.getTaskType() == taskType) {
                PlanKV plan = new PlanKV();
                plan.setConfigName(bean.getName());
                return plan;
            }
        }
        return null;
    }

    /**
     * Ids of all online configurations joined with commas, e.g. "1,2,4"; "" when none is loaded.
     */
    public static String getAllOnlineConfigId() {
        StringBuilder ids = new StringBuilder();
        TaskTypeConfig config = AppContext.getContext().getTaskTypeConfig();
        if (config == null || config.getOnline() == null) {
            return "";
        }
        for (TaskTypeConfig.ConfigBean bean : config.getOnline()) {
            if (bean == null) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(bean.getConfigID());
        }
        return ids.toString();
    }

    /**
     * The entries of one picture list of an order, each marked with its photo type (1 procedures,
     * 2 regular, 3 extra, 4 special) and its index in that list, so that a tap on the merged list
     * finds the entry of the original list again. A null list gives an empty one.
     */
    public static ArrayList<PicListEntity> generatePicList(List<PicListEntity> source, int photoType) {
        ArrayList<PicListEntity> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (int i = 0; i < source.size(); i++) {
            PicListEntity entity = source.get(i);
            if (entity == null) {
                continue;
            }
            entity.setPhotoType(photoType);
            entity.setPosition(i);
            result.add(entity);
        }
        return result;
    }

    /**
     * True when the special-photo samples hold one titled like the photo.
     */
    public static boolean isSpecialPicSampleExist(String photoTitle) {
        List<BigPicData.DataBean> samples = BusinessHelper.getSpecialSampleList();
        if (samples == null || StringUtil.isEmpty(photoTitle)) {
            return false;
        }
        for (BigPicData.DataBean sample : samples) {
            if (sample != null && photoTitle.trim().equals(sample.getTitle() == null ? null : sample.getTitle().trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the special configuration (programs, special samples and the task type configuration)
     * the current one; AppContext keeps it in memory and in the local cache.
     */
    public static void saveSpecialConfiguration(SpecialConfiguration specialConfiguration) {
        AppContext.getContext().setSpecialConfiguration(specialConfiguration);
    }
}
