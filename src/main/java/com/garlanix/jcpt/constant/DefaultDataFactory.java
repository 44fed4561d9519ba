/*
 * Holds, for each numeric task type, the photos a vehicle-shooting flow asks for. Each photo set
 * is a group of parallel arrays (names, ids, orientation strings, cover drawables, outline
 * drawables) that share an index. Static blocks build name-to-id maps from those arrays and a list
 * of high-quality ids. Factory methods turn a whole table, or its leading or trailing slice, into
 * fresh PhotoItem lists: certification photos get photoType 1, the rest photoType 2. Lookup
 * methods pick the array for a task type. The static flags YX_19, isYX20 and type steer task types
 * 180 and 300, so they must be set before these methods are called, and they are shared by every
 * caller.
 */
package com.garlanix.jcpt.constant;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.Configuration;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.SpecialPicEntity;
import com.garlanix.jcpt.ui.carbrand.ChooseCarInfoActivity;
import com.garlanix.jcpt.ui.order.ClosedOrderAct;
import com.garlanix.jcpt.ui.order.DraftsOrderAct;
import com.garlanix.jcpt.ui.order.EvaluationIngAct;
import com.garlanix.jcpt.ui.order.RejectedOrderAct;
import com.garlanix.jcpt.ui.order.ReturnedOrderAct;
import com.garlanix.jcpt.ui.order.ValuationResultOrderAct;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍照流程数据获取工厂类。
 */

public class DefaultDataFactory {

    /**
     * Task-type codes used as case labels beside the literal codes 6, 9, 18, 180, 300 and 4; each
     * one selects its own NAMES_/ID_/COVER_/OUTLINE_/ORIENTATION_ group, e.g. TASK_TYPE_SYC_FZK
     * selects the *_10 arrays.
     */
    public static final int TASK_TYPE_SYC_FZK = 13;
    public static final int TASK_TYPE_SYC_ZKWG = 16;
    public static final int TASK_TYPE_SYC_ZKYG = 26;

    /**
     * Name-to-id map for the NAMES_18/ID_18 table; it stays empty until the static block further
     * down fills it.
     */
    public static Map<String, Integer> MAP_OLD = new HashMap<>();
    /**
     * Shooting hint per photo name, filled in a later static block; a name without an entry, such
     * as a registration-certificate page, makes get return null.
     */
    public static Map<String, String> MAP_PHOTO_TIPS = new HashMap<>();

    // 以下是新版18张
    public static boolean YX_19 = false;
    /**
     * Static flag read together with YX_19 for task type 180: isYX20 true picks the YX_*_20
     * tables, else YX_19 true picks YX_*_19, else the *_18_NEW tables. getNames and
     * getConfigPhotoNum take a parameter with this same name, which shadows the field inside them.
     */
    public static boolean isYX20 = false;

    /**
     * Read only for task type 300, by getOutlineByParams, getKeyByTypeAndPosition, getCoverResId,
     * getRealKG and getProceduresPhotoNum; 1 selects the KG tables and 2 the TCKG tables.
     */
    public static int type = 1;// 1快过 2特初

    /**
     * Ids for the table chosen by task 180 when neither YX flag is set; index i here matches index
     * i in NAMES_18_NEW, COVER_18_NEW, OUTLINE_18_NEW and ORIENTATION_18_NEW, e.g. index 4 is
     * "VIN码" with id 248.
     */
    public static final int[] ID_18_NEW = {240, 241, 242, 243, 248, 280, 245,
            246, 247, 250, 252, 253, 281, 254, 255, 256, 279, 257};

    /**
     * Has 22 entries against 18 names; the loops in this class stop at NAMES_18_NEW.length, so
     * they read only the first 18 (index 4, "VIN码", is 横屏).
     */
    public static final String[] ORIENTATION_18_NEW = {"竖屏", "竖屏", "横屏", "横屏", "横屏",
            "横屏", "竖屏", "竖屏", "横屏", "竖屏", "横屏", "横屏",
            "横屏", "竖屏", "竖屏", "横屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏"
    };

    /**
     * Also the key set of MAP_NEW; the first two entries form the certification slice and indices
     * 2 to 17 the remaining photos, as getCertificationEighteen and getRealEighteen split it.
     */
    public static final String[] NAMES_18_NEW = {"登记证第1-2页", "登记证第3-4页", "左前45度", "前排座椅", "VIN码", "前风挡标签", "发动机舱右侧",
            "发动机舱左侧", "车辆铭牌", "右后车门螺丝", "中控台", "右后45度", "后风挡标签", "左后流水槽", "右后流水槽", "备胎槽全景", "后备箱底部", "左后车门螺丝"
    };
    /**
     * Cover drawables returned by getCoverResId for task 180 when both YX flags are false; entry i
     * belongs to NAMES_18_NEW[i], e.g. for_vin at index 4.
     */
    public static final int[] COVER_18_NEW = {
            R.drawable.for_djz1,
            R.drawable.for_djz2,
            R.drawable.for_zq45d,
            R.drawable.for_qpzy,
            R.drawable.for_vin,
            R.drawable.for_qfdbq,
            R.drawable.for_yqzc,
            R.drawable.for_yqyc,
            R.drawable.for_clmp,
            R.drawable.for_yhmjl,
            R.drawable.for_zkt,
            R.drawable.for_yh45,
            R.drawable.for_hfdbq,
            R.drawable.for_zhyzbfj,
            R.drawable.for_yhyzbfj,
            R.drawable.for_btc,
            R.drawable.bg_houbeixiang,
            R.drawable.for_zhmjl
    };

    /**
     * Outline drawables; items take them as decimal strings through String.valueOf, and getOutline
     * returns this array for task 180, 300 and any unknown type.
     */
    public static final int[] OUTLINE_18_NEW = {
            R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng,
            R.drawable.img_zuoqian45,
            R.drawable.img_qianpaizuoyi,
            R.drawable.img_chejia,
            R.drawable.img_dengjizheng,
            R.drawable.img_yinqingyouce,
            R.drawable.img_yinqingzuoce,
            R.drawable.img_mingpai,
            R.drawable.img_youhouchemenluosi,
            R.drawable.img_zhongkongtai,
            R.drawable.img_youhou45,
            R.drawable.img_dengjizheng,
            R.drawable.img_zuohouyizibanfengjiao,
            R.drawable.img_youhouyizibanfengjiao,
            R.drawable.img_beitaicao,
            R.drawable.img_dengjizheng,
            R.drawable.img_zuohouchemenluosi
    };

    /**
     * Filled by the next static block and later read by the high-quality block, which must
     * therefore run after it.
     */
    public static Map<String, Integer> MAP_NEW = new HashMap<>();

    static {
        // Pairs name i with id i; a repeated name would keep only the last id.
        for (int i = 0; i < NAMES_18_NEW.length; i++) {
            MAP_NEW.put(NAMES_18_NEW[i], ID_18_NEW[i]);
        }
    }

    //以下是旧版18张的数据
    public static final String[] NAMES_18 = {"登记证第1-2页", "登记证第3-4页", "左前45度", "前排座椅", "里程表",
            "发动机舱右侧", "发动机舱左侧", "车辆铭牌", "VIN码", "右后车门螺丝",
            "后排座椅", "中控台", "右后45度", "左后流水槽", "右后流水槽", "备胎槽全景", "后备箱底部", "左后车门螺丝"};

    /**
     * Ids for the NAMES_18 table, 18 entries; e.g. index 4, "里程表", maps to 244.
     */
    public static final int[] ID_18 = {240, 241, 242, 243, 244, 245, 246, 247,
            248, 250, 251, 252, 253, 254, 255, 256, 279, 257};

    /**
     * Has 22 entries for 18 names; the loops in this class index it only below NAMES_18.length.
     */
    public static final String[] ORIENTATION_18 = {"竖屏", "竖屏", "横屏", "横屏", "横屏", "竖屏", "竖屏",
            "横屏", "横屏", "竖屏", "横屏", "横屏", "横屏", "竖屏", "竖屏", "横屏", "竖屏", "竖屏",
            "竖屏", "竖屏", "竖屏", "竖屏"};

    /**
     * Cover drawables for task 18; getCoverResId also falls back to this array for any task type
     * it does not list.
     */
    public static final int[] COVER_18 = {
            R.drawable.for_djz1,
            R.drawable.for_djz2,
            R.drawable.for_zq45d,
            R.drawable.for_qpzy,
            R.drawable.for_lcb,
            R.drawable.for_yqzc,
            R.drawable.for_yqyc,
            R.drawable.for_clmp,
            R.drawable.for_vin,
            R.drawable.for_yhmjl,
            R.drawable.for_hpzy,
            R.drawable.for_zkt,
            R.drawable.for_yh45,
            R.drawable.for_zhyzbfj,
            R.drawable.for_yhyzbfj,
            R.drawable.for_btc,
            R.drawable.bg_houbeixiang,
            R.drawable.for_zhmjl,
    };

    /**
     * Outline drawables for task 18; getOutlineByParams returns entry 0 for an unknown task type
     * whatever the position.
     */
    public static final int[] OUTLINE_18 = {
            R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng,
            R.drawable.img_zuoqian45,
            R.drawable.img_qianpaizuoyi,//前排座椅
            R.drawable.img_lichengbiao,
            R.drawable.img_yinqingyouce,
            R.drawable.img_yinqingzuoce,
            R.drawable.img_mingpai,
            R.drawable.img_chejia,
            R.drawable.img_youhouchemenluosi,
            R.drawable.img_houpaizuoyi,//后排座椅
            R.drawable.img_zhongkongtai,
            R.drawable.img_youhou45,
            R.drawable.img_zuohouyizibanfengjiao,
            R.drawable.img_youhouyizibanfengjiao,
            R.drawable.img_beitaicao,
            R.drawable.img_dengjizheng,
            R.drawable.img_zuohouchemenluosi,
    };
    //以上是旧版18张数据
    public static List<String> editActivityName = new ArrayList<>();


    static {
        // Fills MAP_OLD from NAMES_18 and ID_18, then the photo-tip map, which holds 17 names.
        for (int i = 0; i < NAMES_18.length; i++) {
            MAP_OLD.put(NAMES_18[i], ID_18[i]);
        }

        // Tips are keyed by display name, so a renamed entry in a NAMES_ array gets no tip unless
        // this key changes with it.
        MAP_PHOTO_TIPS.put("VIN码", "清晰完整，钢印号均可");
        MAP_PHOTO_TIPS.put("车辆铭牌", "清晰完整");
        MAP_PHOTO_TIPS.put("左前45度", "拍摄整车，清晰，天窗");
        MAP_PHOTO_TIPS.put("前排座椅", "车门内饰，座椅，方向盘");
        MAP_PHOTO_TIPS.put("中控台", "方向盘，挂档杆，中控台");
        MAP_PHOTO_TIPS.put("右后45度", "拍摄整车，清晰");
        MAP_PHOTO_TIPS.put("前风挡标签", "完整，背面垫纸更清晰");
        MAP_PHOTO_TIPS.put("后风挡标签", "完整，背面垫纸更清晰");
        MAP_PHOTO_TIPS.put("发动机舱右侧", "机盖，翼子板，水箱框架");
        MAP_PHOTO_TIPS.put("发动机舱左侧", "机盖，翼子板，水箱框架");
        MAP_PHOTO_TIPS.put("右后车门螺丝", "车门与B柱连接螺丝");
        MAP_PHOTO_TIPS.put("左后车门螺丝", "车门与B柱连接螺丝");
        MAP_PHOTO_TIPS.put("左后流水槽", "清晰完整");
        MAP_PHOTO_TIPS.put("右后流水槽", "清晰完整");
        MAP_PHOTO_TIPS.put("备胎槽全景", "掀开隔板，拍摄完整清晰");
        MAP_PHOTO_TIPS.put("后备箱底部", "车辆后底部清晰完整");
        MAP_PHOTO_TIPS.put("里程表", "启动车辆，总里程数，完整");
    }

    //以下是9张数据
    public static final String[] NAMES_EXTRA = {"附加1", "附加2", "附加3", "附加4", "附加5", "附加6", "附加7", "附加8", "附加9", "附加10",
            "附加11", "附加12", "附加13", "附加14", "附加15"};


    /**
     * Nine-photo table for task 9; index 0, "登记证第1-2页" with id 282, is the only certification
     * photo and indices 1 to 8 are the rest.
     */
    public static final String[] NAMES_9 = {"登记证第1-2页", "左前45度", "前排座椅", "里程表", "车辆铭牌", "VIN码", "后排座椅", "中控台", "右后45度"};
    /**
     * Ids 282 to 290, one per entry of NAMES_9 by index.
     */
    public static final int[] ID_9 = {282, 283, 284, 285, 286, 287, 288, 289, 290};

    /**
     * Cover drawables for task 9, nine entries in NAMES_9 order.
     */
    public static final int[] COVER_9 = {R.drawable.for_djz1, R.drawable.for_zq45d, R.drawable.for_qpzy,
            R.drawable.for_lcb, R.drawable.for_clmp, R.drawable.for_vin, R.drawable.for_hpzy, R.drawable.for_zkt
            , R.drawable.for_yh45};

    /**
     * Outline drawables for task 9; getOutlineByParams(9, position) indexes this array directly.
     */
    public static final int[] OUTLINE_9 = {
            R.drawable.img_dengjizheng,
            R.drawable.img_zuoqian45,
            R.drawable.img_qianpaizuoyi,
            R.drawable.img_lichengbiao,
            R.drawable.img_mingpai,
            R.drawable.img_chejia,
            R.drawable.img_houpaizuoyi,
            R.drawable.img_zhongkongtai,
            R.drawable.img_youhou45,
    };

    /**
     * Orientation for each NAMES_9 entry; only index 0 is 竖屏.
     */
    public static final String[] ORIENTATION_9 = {"竖屏", "横屏", "横屏", "横屏", "横屏", "横屏", "横屏", "横屏", "横屏"};
    //以上是9张

    private static Map<String, Integer> MAP_9 = new HashMap<>();

    static {
        // Builds MAP_9 for the high-quality block further down.
        for (int i = 0; i < NAMES_9.length; i++) {
            MAP_9.put(NAMES_9[i], ID_9[i]);
        }
    }

    //以下是6张
    public static final String[] NAMES_6 = {"行驶证","登记证第1-2页","登记证第3-4页", "左前45度", "前排座椅","里程表", "后排座椅",  "中控台", "右后45度"};
    /**
     * Ids 264 to 272 for the nine names of task 6; indices 0 to 2 (264, 265, 266) are the
     * certification photos and 3 to 8 the rest.
     */
    public static final int[] ID_6 = {264, 265, 266, 267, 268, 269, 270, 271, 272};

    /**
     * Cover drawables for task 6, nine entries in NAMES_6 order.
     */
    public static final int[] COVER_6 = {R.drawable.for_xsz,R.drawable.for_djz1, R.drawable.for_djz2,R.drawable.for_zq45d, R.drawable.for_qpzy,R.drawable.for_lcb, R.drawable.for_hpzy,R.drawable.for_zkt
            , R.drawable.for_yh45};
    /**
     * Outline drawables for task 6; the first three entries all use img_dengjizheng.
     */
    public static final int[] OUTLINE_6 = {
            R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng,
            R.drawable.img_zuoqian45,

            R.drawable.img_qianpaizuoyi,
            R.drawable.img_lichengbiao,
            R.drawable.img_houpaizuoyi,
            R.drawable.img_zhongkongtai,
            R.drawable.img_youhou45,
    };
    /**
     * Orientation for task 6; index 0, "行驶证", is 横屏 and the two certificate pages are 竖屏.
     */
    public static final String[] ORIENTATION_6 = {"横屏","竖屏","竖屏", "横屏", "横屏", "横屏", "横屏", "横屏", "横屏"};
    /**
     * The ids of NAMES_6 indices 3 to 8 as strings, the same ids getRealSix emits.
     */
    public static final String[] NECESSARY_ID_6 = {"267", "268", "269", "270", "271", "272"};

    //以上是6张
    private static Map<String, Integer> MAP_6 = new HashMap<>();

    static {
        // Builds MAP_6, the first map the high-quality block consults.
        for (int i = 0; i < NAMES_6.length; i++) {
            MAP_6.put(NAMES_6[i], ID_6[i]);
        }
    }


    //以下是快过的数据
    public static final String[] NAMES_KG = {"登记证第1-2页", "登记证第3-4页"
            , "左前45度", "左AB柱", "左BC柱", "仪表盘(含里程表)", "中控台全景", "车辆铭牌"};
    /* 291 登记证第1-2页
       292 登记证第3-4页
       242 左前45度
       295 左AB柱
       297 左BC柱
       296 仪表盘(含里程表)
       298 中控台全景
       247 车辆铭牌
      */
    public static final int[] ID_KG = {291, 292, 242, 295, 297, 296, 298, 247};
    /**
     * Cover drawables for the KG table, eight entries in NAMES_KG order; getCoverResId uses them
     * for task 300 when type is 1.
     */
    public static final int[] COVER_KG = {R.drawable.for_djz1, R.drawable.for_djz2,
            R.drawable.for_zq45d, R.drawable.zabz, R.drawable.zbcz
            , R.drawable.ybp_20, R.drawable.for_zkt, R.drawable.for_clmp};
    /**
     * Orientation per NAMES_KG entry: the two certificate pages are 竖屏 and the rest 横屏.
     */
    public static final String[] ORIENTATION_KG = {"竖屏", "竖屏", "横屏", "横屏", "横屏", "横屏", "横屏", "横屏"};
    /**
     * Outline drawables for the KG table; entry i goes with NAMES_KG[i].
     */
    public static final int[] OUTLINE_KG = {R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_zuoqian45,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_lichengbiao, R.drawable.img_zhongkongtai, R.drawable.img_mingpai};
    /**
     * Name-to-id map for the KG table, filled by the next static block.
     */
    public static Map<String, Integer> MAP_KG = new HashMap<>();

    static {
        // Pairs NAMES_KG[i] with ID_KG[i], e.g. "左AB柱" with 295.
        for (int i = 0; i < NAMES_KG.length; i++) {
            MAP_KG.put(NAMES_KG[i], ID_KG[i]);
        }
    }
    //以上是快过的数据

    //以下是特初的数据
    public static final String[] NAMES_TCKG = {"左前45度", "右后45度"};
    /**
     * Two ids that also appear in other tables (242 for 左前45度, 253 for 右后45度), so a photo keeps
     * the same id across task types.
     */
    public static final int[] ID_KG_TCKG = {242, 253};
    /**
     * Cover drawables for the TCKG table; getCoverResId uses them for task 300 whenever type is
     * not 1.
     */
    public static final int[] COVER_TCKG = {R.drawable.for_zq45d, R.drawable.for_yh45};
    /**
     * Outline drawables for the TCKG table, read by getOutlineByParams when type is 2.
     */
    public static final int[] OUTLINE_TCKG = {R.drawable.img_zuoqian45,
            R.drawable.img_youhou45};
    /**
     * Both TCKG photos are shot in 横屏.
     */
    public static final String[] ORIENTATION_TCKG = {"横屏", "横屏"};
    /**
     * Name-to-id map for the TCKG table; the high-quality block does not consult it.
     */
    public static Map<String, Integer> MAP_TCKG = new HashMap<>();

    static {
        // Pairs NAMES_TCKG[i] with ID_KG_TCKG[i].
        for (int i = 0; i < NAMES_TCKG.length; i++) {
            MAP_TCKG.put(NAMES_TCKG[i], ID_KG_TCKG[i]);
        }
    }
    /**
     * Ids filled by the last static block; an id can appear more than once because several maps
     * share it.
     */
    public static List<Integer> highQualityPics = new ArrayList<>();
    /**
     * Four fixed extra photos, used when getKeyByTypeAndPosition gets fromType 4 and when
     * getCoverResId gets task type 4.
     */
    public static final String[] NAMES_4 = {"方向盘柱下部", "安全带底部", "驾驶室座椅滑轨及螺栓", "后备箱底板"};

    /**
     * Ids 21 to 24 in NAMES_4 order.
     */
    public static final int[] ID_4 = {21, 22, 23, 24};

    /**
     * Cover drawables for the four extras; getCoverResId(4, position) returns them.
     */
    public static final int[] COVER_4 = {R.drawable.img_steering_wheel, R.drawable.img_security_belt,
            R.drawable.img_seat_bottom, R.drawable.img_trunk_bottom};

    /**
     * All four extras share the img_dengjizheng outline.
     */
    public static final int[] OUTLINE_4 = {R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng};


    /**
     * All four extras are shot in 竖屏.
     */
    public static final String[] ORIENTATION_4 = {"竖屏", "竖屏", "竖屏", "竖屏"};

    /**
     * The special photos (photoType 4) of a special programme, in its order. A photo already taken
     * for draft cacheId (NEW_ROOT_PATH/cacheId/itemId.jpg) is set as the item's local path.
     */
    public static List<PhotoItem> generatePicSpecialList(Configuration configuration, int cacheId) {
        List<PhotoItem> list = new ArrayList<>();
        // A null configuration or a null programme list yields an empty list, never null.
        if (configuration == null || configuration.getProgramPicList() == null) {
            return list;
        }
        for (SpecialPicEntity entity : configuration.getProgramPicList()) {
            PhotoItem item = new PhotoItem();
            item.setId(entity.getItemId());
            item.setName(entity.getItemName());
            // Direction 1 maps to 竖屏; any other value, including 0, maps to 横屏.
            item.setOrientation(entity.getItemImageDirection() == 1 ? "竖屏" : "横屏");
            item.setPhotoTips(entity.getPhotoTips());
            item.setExamplePic(entity.getPathBig());
            item.setPhotoType(4);
            item.setCompressRate(100);
            item.setPhotoSource(configuration.getPicSource());
            // The required flag and photo source come from the configuration, so every item in the
            // list gets the same values.
            item.setMustShoot(configuration.getIsRequired());
            // E.g. with cacheId 57 and itemId 1234 this checks NEW_ROOT_PATH/57/1234.jpg; if no
            // such file exists the local path is left unset.
            String path = AppContext.NEW_ROOT_PATH + File.separator + cacheId + File.separator + entity.getItemId() + ".jpg";
            if (FileUtils.isFileExists(path)) {
                item.setLocalPath(path);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Same as getFYPhoto(true): eight base photos plus two optional certificate pages.
     */
    public static List<PhotoItem> getFYPhoto() {
        return getFYPhoto(true);
    }

    /**
     * Builds the eight FY photos (ids 291, 292, 242, 295, 297, 296, 298, 247) as photoType 1 at
     * rate 100, without outlines, then appends the extra pages when isNewFY is true, ten items in
     * all.
     */
    public static List<PhotoItem> getFYPhoto(boolean isNewFY) {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < FY_NAMES.length; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(FY_ID[i]);
            item.setName(FY_NAMES[i]);
            item.setOrientation(FY_ORIENTATION[i]);
            item.setPhotoType(1);
            item.setCompressRate(100);
            item.setPhotoSource(1);//必传
            list.add(item);
        }
        if (isNewFY) {
            // getCertificationMorePhotoDefault builds new items on each call, so renaming them
            // here does not change what later calls return.
            List<PhotoItem> extra = getCertificationMorePhotoDefault();
            if (extra != null) {
                for (PhotoItem i : extra) {
                    // E.g. "登记证第5-6页" becomes "登记证第5-6页(选拍)".
                    i.setName(i.getName() + "(选拍)");
                }
            }
            list.addAll(extra);
        }
        return list;
    }

    /**
     * Returns the leading certification photos for task 180 or the old 18 table. The first branch
     * tests the static isYX20 field and the second the isYx20 parameter.
     */
    private static List<PhotoItem> getCertificationEighteen(int type,
                                                            boolean isYx20) {
        List<PhotoItem> list = new ArrayList<>();

        // For 180 the slice is the first 4 of YX_*_20, else the first 2 KG items when the
        // parameter is set, else the first 3 of YX_*_19, else the first 2 of *_18_NEW. Any other
        // type gives the first 2 of NAMES_18.
        if (type == 180) {
            if (isYX20) {
                // The four entries are 登记证1-2页, 3-4页, 5-6页 and 行驶证正副本的正面; the YX items carry no
                // outline.
                for (int i = 0; i < 4; i++) {
                    PhotoItem item = new PhotoItem();
                    item.setId(YX_ID_20[i]);
                    item.setName(YX_NAMES_20[i]);
                    item.setOrientation(YX_ORIENTATION_20[i]);
                    item.setPhotoType(1);
                    item.setCompressRate(100);
                    item.setPhotoSource(1);//必传
                    list.add(item);
                }
            } else if (isYx20) {
                for (int i = 0; i < 2; i++) {
                    PhotoItem item = new PhotoItem();
                    item.setId(ID_KG[i]);
                    item.setName(NAMES_KG[i]);
                    item.setOutline(String.valueOf(OUTLINE_KG[i]));
                    item.setOrientation(ORIENTATION_KG[i]);
                    item.setPhotoType(1);
                    item.setCompressRate(100);
                    item.setPhotoSource(1);//必传
                    list.add(item);
                }
            } else if (YX_19) {
                for (int i = 0; i < 3; i++) {
                    PhotoItem item = new PhotoItem();
                    item.setId(YX_ID_19[i]);
                    item.setName(YX_NAMES_19[i]);
                    item.setOrientation(YX_ORIENTATION_19[i]);
                    item.setPhotoType(1);
                    item.setCompressRate(100);
                    item.setPhotoSource(1);//必传
                    list.add(item);
                }
            } else {
                // Only the *_18_NEW and KG branches set an outline.
                for (int i = 0; i < 2; i++) {
                    PhotoItem item = new PhotoItem();
                    item.setId(ID_18_NEW[i]);
                    item.setName(NAMES_18_NEW[i]);
                    item.setOutline(String.valueOf(OUTLINE_18_NEW[i]));
                    item.setOrientation(ORIENTATION_18_NEW[i]);
                    item.setPhotoType(1);
                    item.setCompressRate(100);
                    item.setPhotoSource(1);//必传
                    list.add(item);
                }
            }
        } else {
            // Any type other than 180 lands here, so an unknown type also yields the first two
            // NAMES_18 photos.
            for (int i = 0; i < 2; i++) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_18[i]);
                item.setName(NAMES_18[i]);
                item.setOutline(String.valueOf(OUTLINE_18[i]));
                item.setOrientation(ORIENTATION_18[i]);
                item.setPhotoType(1);
                item.setCompressRate(100);
                item.setPhotoSource(1);//必传
                list.add(item);
            }
        }
        return list;
    }



    /**
     * Returns the photos after the certification slice: YX_*_20 from index 4, YX_*_19 from index
     * 3, *_18_NEW from index 2, or NAMES_18 from index 2 for any type other than 180. Only the
     * static flags are read here.
     */
    private static List<PhotoItem> getRealEighteen(int type) {
        List<PhotoItem> list = new ArrayList<>();
        if (type == 180) {
            if (isYX20) {
                // The YX branches keep photoType 1 and rate 100, while the *_18_NEW and NAMES_18
                // branches use photoType 2 and rate 80.
                for (int i = 4; i < YX_NAMES_20.length; i++) {
                    PhotoItem item = new PhotoItem();
                    item.setId(YX_ID_20[i]);
                    item.setName(YX_NAMES_20[i]);
                    item.setOrientation(YX_ORIENTATION_20[i]);
                    item.setPhotoType(1);
                    item.setCompressRate(100);
                    item.setPhotoSource(1);//必传
                    list.add(item);
                }
            } else {
                if (YX_19) {
                    for (int i = 3; i < YX_NAMES_19.length; i++) {
                        PhotoItem item = new PhotoItem();
                        item.setId(YX_ID_19[i]);
                        item.setName(YX_NAMES_19[i]);
                        item.setOrientation(YX_ORIENTATION_19[i]);
                        item.setPhotoType(1);
                        item.setCompressRate(100);
                        item.setPhotoSource(1);//必传
                        list.add(item);
                    }
                } else {
                    // With both flags false this yields 16 items, ids 242 onward in ID_18_NEW
                    // order.
                    for (int i = 2; i < NAMES_18_NEW.length; i++) {
                        PhotoItem item = new PhotoItem();
                        item.setId(ID_18_NEW[i]);
                        item.setName(NAMES_18_NEW[i]);
                        item.setOutline(String.valueOf(OUTLINE_18_NEW[i]));
                        item.setOrientation(ORIENTATION_18_NEW[i]);
                        item.setPhotoType(2);
                        item.setCompressRate(80);
                        item.setPhotoSource(1);//必传
                        list.add(item);
                    }
                }

            }

        } else {
            // Reached by 18 and by any type other than 180, which is why getRealPhotoDefault's
            // default case also lands here.
            for (int i = 2; i < NAMES_18.length; i++) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_18[i]);
                item.setName(NAMES_18[i]);
                item.setOutline(String.valueOf(OUTLINE_18[i]));
                item.setOrientation(ORIENTATION_18[i]);
                item.setCompressRate(80);
                item.setPhotoType(2);
                item.setPhotoSource(1);//必传
                list.add(item);
            }
        }
        return list;
    }


    /**
     * 返回拍摄照片名称及id
     *
     * @param taskType
     * @return
     */
    public static List<PhotoItem> getPhoto(int taskType) {

        // Full flat lists for 9, 18, 180 and 300 only; any other code, e.g. 6, returns an empty
        // list. Case 180 reads YX_19 alone, so isYX20 has no effect here.
        List<PhotoItem> list = new ArrayList<>();
        switch (taskType) {
            case 9:
                list = get9Photo();
                break;
            case 18:
                list = get18Photo();
                break;
            case 180:
                if (YX_19) {
                    list = getYX19Photo();
                } else {
                    list = getYX20Photo();
                }
                break;
            case 300:
                list = getFYPhoto();
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * All 19 YX_19 photos as photoType 1 at rate 100, with no outline and no certification split.
     */
    public static List<PhotoItem> getYX19Photo() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < YX_NAMES_19.length; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(YX_ID_19[i]);
            item.setName(YX_NAMES_19[i]);
            item.setOrientation(YX_ORIENTATION_19[i]);
            item.setPhotoType(1);
            item.setCompressRate(100);
            item.setPhotoSource(1);//必传
            list.add(item);
        }
        return list;
    }

    /**
     * All 20 YX_20 photos, built the same way as getYX19Photo.
     */
    public static List<PhotoItem> getYX20Photo() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < YX_NAMES_20.length; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(YX_ID_20[i]);
            item.setName(YX_NAMES_20[i]);
            item.setOrientation(YX_ORIENTATION_20[i]);
            item.setPhotoType(1);
            item.setCompressRate(100);
            item.setPhotoSource(1);//必传
            list.add(item);
        }
        return list;
    }

    /**
     * All 18 NAMES_18 photos as photoType 1, including the two certificate pages that
     * getRealEighteen leaves out.
     */
    public static List<PhotoItem> get18Photo() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_18.length; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(ID_18[i]);
            item.setName(NAMES_18[i]);
            item.setOrientation(ORIENTATION_18[i]);
            item.setPhotoType(1);
            item.setCompressRate(100);
            item.setPhotoSource(1);//必传
            list.add(item);
        }
        return list;
    }

    /**
     * All nine NAMES_9 photos as photoType 1 at rate 100.
     */
    public static List<PhotoItem> get9Photo() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_9.length; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(ID_9[i]);
            item.setName(NAMES_9[i]);
            item.setOrientation(ORIENTATION_9[i]);
            item.setPhotoType(1);
            item.setCompressRate(100);
            item.setPhotoSource(1);//必传
            list.add(item);
        }
        return list;
    }

    /**
     * 19 names; indices 0 to 2 are the certification slice used by getCertificationEighteen, 3
     * onward are the rest.
     */
    public static final String[] YX_NAMES_19 = {"登记证1-2页", "登记证3-4页", "登记证5-6页", "左前45度", "左AB柱", "仪表盘(含里程表)", "方向盘柱下部"
            , "左BC柱", "中控台全景", "驾驶室座椅滑轨及螺栓", "左后流水槽", "右后流水槽", "备胎槽全景", "右后45度", "右AB柱", "车辆铭牌"
            , "发动机舱右侧", "发动机舱左侧", "发动机舱+发动机盖"};

    /**
     * E.g. "方向盘柱下部" maps to 346 and "驾驶室座椅滑轨及螺栓" to 347; the other ids also occur in the YX_20
     * table.
     */
    public static final int[] YX_ID_19 = {291, 292, 293, 242, 295, 296, 346, 297, 298, 347, 299, 300, 301, 253, 304, 247, 305, 306
            , 307};
    /**
     * Has 21 entries, all 竖屏; the loops in this class stop at YX_NAMES_19.length.
     */
    public static final String[] YX_ORIENTATION_19 = {"竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏",
            "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏"};
    /**
     * Cover drawables for task 180 when only YX_19 is set; 19 entries, with for_djz2 reused for
     * the 5-6 page.
     */
    public static final int[] COVER_19 = {R.drawable.for_djz1, R.drawable.for_djz2, R.drawable.for_djz2,
            R.drawable.for_zq45d
            , R.drawable.zabz, R.drawable.ybp_20, R.drawable.fxpxb, R.drawable.zbcz, R.drawable.for_zkt,
            R.drawable.jsszy
            , R.drawable.zhpsc, R.drawable.yhpsc, R.drawable.for_btc
            , R.drawable.for_yh45, R.drawable.yabz, R.drawable.for_clmp
            , R.drawable.yqjzq, R.drawable.zqjzq, R.drawable.fdjc_fdjg};


    /**
     * 20 names; indices 0 to 3 are the certification slice and 4 to 19 the rest.
     */
    public static final String[] YX_NAMES_20 = {"登记证1-2页", "登记证3-4页", "登记证5-6页", "行驶证正副本的正面", "左前45度", "左AB柱", "仪表盘(含里程表)",
            "左BC柱", "中控台全景", "左后流水槽", "右后流水槽",
            "备胎槽全景", "后备箱底盘", "右后45度", "右BC柱", "右AB柱",
            "车辆铭牌", "发动机舱右侧", "发动机舱左侧", "发动机舱+发动机盖"};

    /**
     * E.g. "行驶证正副本的正面" is 294 and "后备箱底盘" is 302; both ids occur only in this table.
     */
    public static final int[] YX_ID_20 = {291, 292, 293, 294, 242, 295, 296, 297, 298, 299, 300, 301, 302,
            253, 303, 304, 247, 305, 306, 307};
    /**
     * Has 22 entries, all 竖屏; it is also getOrientation's default result.
     */
    public static final String[] YX_ORIENTATION_20 = {"竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏",
            "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏"};
    /**
     * Cover drawables for task 180 when isYX20 is set; 20 entries in YX_NAMES_20 order.
     */
    public static final int[] COVER_20 = {R.drawable.for_djz1, R.drawable.for_djz2, R.drawable.for_djz2, R.drawable.for_xsz,
            R.drawable.for_zq45d, R.drawable.zabz, R.drawable.ybp_20, R.drawable.zbcz, R.drawable.for_zkt,
            R.drawable.zhpsc, R.drawable.yhpsc, R.drawable.for_btc, R.drawable.bg_houbeixiang, R.drawable.for_yh45
            , R.drawable.ybcz, R.drawable.yabz, R.drawable.for_clmp, R.drawable.yqjzq, R.drawable.zqjzq, R.drawable.fdjc_fdjg};

    /**
     * The same eight ids, in the same order, as ID_KG.
     */
    public static final int[] FY_ID = {291, 292, 242, 295, 297, 296, 298, 247};
    /**
     * Same photos as NAMES_KG, but the certificate names lack "第", so MAP_KG lookups by these
     * names fail.
     */
    public static final String[] FY_NAMES = {"登记证1-2页", "登记证3-4页", "左前45度", "左AB柱", "左BC柱",
            "仪表盘(含里程表)", "中控台全景", "车辆铭牌"};
    /**
     * Ten labels, "附加1" to "附加10"; NAMES_EXTRA holds fifteen.
     */
    public static final String[] NAMES_MORE = {"附加1", "附加2", "附加3", "附加4", "附加5", "附加6", "附加7", "附加8",
            "附加9", "附加10"};
    /**
     * All eight FY photos are 竖屏.
     */
    public static final String[] FY_ORIENTATION = {"竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏"};
    /**
     * Ten entries, two more than FY_NAMES, the same count that getFYPhoto(true) returns.
     */
    public static final int[] FY_COVER = {R.drawable.for_djz1, R.drawable.for_djz2, R.drawable.for_zq45d,
            R.drawable.zabz, R.drawable.zbcz, R.drawable.ybp_20, R.drawable.for_zkt, R.drawable.for_clmp,
            R.drawable.for_djz2, R.drawable.for_djz2};

    /**
     * Name-to-id maps for the YX tables, filled by the next two static blocks; the high-quality
     * block does not read them.
     */
    public static Map<String, Integer> MAP_20 = new HashMap<>();
    public static Map<String, Integer> MAP_19 = new HashMap<>();

    static {
        for (int i = 0; i < YX_NAMES_20.length; i++) {
            MAP_20.put(YX_NAMES_20[i], YX_ID_20[i]);
        }

    }

    static {
        for (int i = 0; i < YX_NAMES_19.length; i++) {
            MAP_19.put(YX_NAMES_19[i], YX_ID_19[i]);
        }
    }

    //获取补充登记证图片
    public static List<PhotoItem> getCertificationMorePhotoDefault() {
        // Two fixed items, ids 293 and 309, both with the for_djz2 drawable as outline, photoType
        // 1 and rate 80. A new list and new items are built on each call.
        List<PhotoItem> list = new ArrayList<>();
        {
            PhotoItem item = new PhotoItem();
            item.setId(293);
            item.setName("登记证第5-6页");
            item.setOutline(String.valueOf(R.drawable.for_djz2));
            item.setOrientation("竖屏");
            item.setPhotoType(1);
            item.setCompressRate(80);
            item.setPhotoSource(1);//必传
            list.add(item);
        }
        {
            PhotoItem item = new PhotoItem();
            item.setId(309);
            item.setName("登记证第7-8页");
            item.setOutline(String.valueOf(R.drawable.for_djz2));
            item.setOrientation("竖屏");
            item.setPhotoType(1);
            item.setCompressRate(80);
            item.setPhotoSource(1);//必传
            list.add(item);
        }
        return list;

    }

    /**
     * 返回附件的固定图片信息数据
     *
     * @return
     */
    public static List<PhotoItem> getExtraFour() {

        // The four extras as photoType 1 at rate 80 with photo source 0, unlike the other builders
        // here that set source 1.
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_4.length; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(ID_4[i]);
            item.setName(NAMES_4[i]);
            item.setOutline(String.valueOf(OUTLINE_4[i]));
            item.setPhotoType(1);
            item.setOrientation(ORIENTATION_4[i]);
            item.setPhotoSource(0);
            item.setCompressRate(80);

            list.add(item);
        }
        return list;
    }


    static {
        // Entries given as string literals are not checked against real classes, while those added
        // through getName() follow class renames.
        editActivityName.add("com.garlanix.jcpt.ui.AddTaskEP2FirstStepActivity");
        editActivityName.add("com.garlanix.jcpt.ui.QuickTaskActivity");
        //行驶证识别
        editActivityName.add("com.garlanix.jcpt.ui.DrivingLicenseIdentifyActivity");
        editActivityName.add("com.garlanix.jcpt.ui.autovaluation.DrivingLicenseIdentifyNewActivity");
        editActivityName.add("com.garlanix.jcpt.ui.autovaluation.DrivingLicenseIdentifyTCActivity");
        editActivityName.add("com.garlanix.jcpt.ui.NewAddTaskStep2Activity");
        editActivityName.add("com.garlanix.jcpt.ui.Camera.MultiShotCameraActivity");
        //拍摄界面
        editActivityName.add("com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity");
        //修改订单界面
        editActivityName.add("com.garlanix.jcpt.ui.OrderModificationActivity");
        //离线界面
        editActivityName.add("com.garlanix.jcpt.ui.create.OfflineTaskActivity");
        //引导界面
        editActivityName.add("com.garlanix.jcpt.ui.SplashActivity");
        //首页
        editActivityName.add("com.garlanix.jcpt.ui.MainActivity");
        //品牌界面
        editActivityName.add("com.garlanix.jcpt.ui.NewBrandActivity");
        //品系界面
        editActivityName.add("com.garlanix.jcpt.ui.NewStyleActivity");
        //城市界面
        editActivityName.add("com.garlanix.jcpt.ui.cityselect.AreaActivity");
        //拍摄视频主界面
        editActivityName.add("com.valnofen.landscapevideocapture.VideoCaptureActivity");
        //拍摄视频中预览
        editActivityName.add("com.valnofen.landscapevideocapture.PrevieVideoActivity");
        //拍摄视频播放界面
        editActivityName.add("com.garlanix.jcpt.ui.media.PlayVideoActiviy");
        //提交任务界面
        editActivityName.add("com.garlanix.jcpt.ui.create.SubmitProgressActivity");
        //拍摄样片
        editActivityName.add("com.garlanix.jcpt.ui.media.PhotoSampleActivity");
        //导航界面
        editActivityName.add("com.garlanix.jcpt.ui.GuideActivity");
        editActivityName.add("com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity");
        editActivityName.add("com.garlanix.jcpt.ui.BackPopActivity");
        //选择单个界面
        editActivityName.add("com.garlanix.jcpt.ui.SingleChooseActivity");
        //大图显示
        editActivityName.add("com.garlanix.jcpt.ui.media.SingleGalleryActivity");
        editActivityName.add(EvaluationIngAct.class.getName());

        editActivityName.add(ValuationResultOrderAct.class.getName());
        editActivityName.add(ReturnedOrderAct.class.getName());
        editActivityName.add(RejectedOrderAct.class.getName());
        editActivityName.add(ClosedOrderAct.class.getName());
        editActivityName.add(DraftsOrderAct.class.getName());
        editActivityName.add(ChooseCarInfoActivity.class.getName());

    }

    /**
     * Returns the shared static list itself, so changes a caller makes are seen everywhere.
     */
    public static List<String> getEditActivityName() {
        return editActivityName;
    }

    /**
     * With add true the name is appended only if absent, so this path adds no duplicates; with add
     * false the first equal entry is removed, and an absent name changes nothing.
     */
    public static void addEditActivityName(String name, boolean add) {
        if (add) {
            if (!getEditActivityName().contains(name)) {
                getEditActivityName().add(name);
            }
        } else {
            getEditActivityName().remove(name);
        }
    }

    /**
     * 为已存在于本地的照片设置本地路径
     *
     * @param folderName 照片所在目录名
     * @param taskType   任务类型，只能是18或180
     * @return
     */
    public static List<PhotoItem> convert(String folderName, int taskType) {
        // Only 18 and 180 are accepted because getRealEighteen has a real slice only for those;
        // any other code throws.
        if (taskType != 18 && taskType != 180) {
            throw new IllegalArgumentException("taskType 必须是18或者180");
        }
        // For 180 the slice depends on the static YX flags at call time.
        List<PhotoItem> realEighteen = getRealEighteen(taskType);
        for (PhotoItem item : realEighteen) {
            // E.g. folder "d1" and item 242 give NEW_ROOT_PATH/d1/242.jpg; items with no file keep
            // no local path.
            String path = AppContext.NEW_ROOT_PATH + File.separator + folderName + File.separator + item.getId() + ".jpg";
            if (FileUtils.isFileExists(path)) {
                item.setLocalPath(path);
            }
        }
        return realEighteen;
    }


    /**
     * 定义过程拍摄个数
     *
     * @param taskType 任务类型
     * @return
     */

    public static int getProceduresPhotoNum(int taskType, boolean isYx20, LocalCache localCache) {
        // Each count equals the size of the certification slice for that type: 6 gives 3, 9 gives
        // 1, 18 gives 2, FZK and ZKWG give 5, and ZKYG gives 10. Unknown types give 0.
        int num = 0;
        switch (taskType) {
            case 6:
                num = 3;
                break;
            case 9:
                num = 1;
                break;
            case 18:
                num = 2;
                break;
            case TASK_TYPE_SYC_FZK:
            case TASK_TYPE_SYC_ZKWG:
                num = 5;
                break;
            case TASK_TYPE_SYC_ZKYG:
                num = 10;
                break;

            case 180:
                // 4, 3 and 2 match the leading slices that getCertificationEighteen takes from the
                // YX_20, YX_19 and 18_NEW tables.
                if (isYx20) {
                    num = 4;
                } else {
                    if (YX_19) {
                        num = 3;
                    } else {
                        num = 2;
                    }
                }
                break;

            case 300:
                // With a cache, YXKG gives 2 and TCKG gives 0; a cache that is neither also gives
                // 0. Without a cache only type 1 gives 2.
                if (localCache != null) {
                    if (localCache.isYXKG()) {
                        num = 2;
                    } else if (localCache.isTCKG()) {
                        num = 0;
                    }
                } else if (type == 1) {
                    num = 2;
                }
                break;

            default:
                break;
        }
        return num;
    }

    /**
     * 配置拍摄照片的数量
     *
     * @param taskType
     * @return
     */
    public static int getConfigPhotoNum(int taskType, boolean isYX20, LocalCache localCache) {
        // Total photo count for a task type, i.e. the length of its names table; e.g. task 6 gives
        // 9, not 6. Unknown types give 0.
        int num = 0;
        switch (taskType) {
            case 6:
                num = NAMES_6.length;
                break;
            case 9:
                num = NAMES_9.length;
                break;
            case TASK_TYPE_SYC_FZK:
                num = NAMES_10.length;
                break;
            case TASK_TYPE_SYC_ZKWG:
                num = NAMES_ZKWG.length;
                break;
            case TASK_TYPE_SYC_ZKYG:
                num = NAMES_ZKYG.length;
                break;
            case 18:
                num = NAMES_18.length;
                break;

            case 180:
                // The parameter shadows the static field here, so this branch follows the caller's
                // value.
                if (isYX20) {
                    num = YX_NAMES_20.length;
                } else {
                    if (YX_19) {
                        num = YX_NAMES_19.length;
                    } else {
                        num = NAMES_18_NEW.length;
                    }
                }
                break;

            case 300:
                // TCKG gives 2; every other case, including a null cache, gives the 8 KG names.
                if (localCache != null) {
                    if (localCache.isYXKG()) {
                        num = NAMES_KG.length;
                    } else if (localCache.isTCKG()) {
                        num = NAMES_TCKG.length;
                    } else {
                        num = NAMES_KG.length;
                    }
                } else {
                    num = NAMES_KG.length;
                }
                break;

            default:
                break;
        }
        return num;
    }

    public static int[] getOutline(int taskType) {
        // Tasks 180, 300 and unknown codes all get OUTLINE_18_NEW, even when the YX flags select
        // another names table.
        int[] outline = OUTLINE_18_NEW;

        switch (taskType) {
            case 6:
                outline = OUTLINE_6;
                break;
            case 9:
                outline = OUTLINE_9;
                break;
            case TASK_TYPE_SYC_FZK:
                outline = OUTLINE_10;
                break;
            case TASK_TYPE_SYC_ZKWG:
                outline = OUTLINE_ZKWG;
                break;
            case TASK_TYPE_SYC_ZKYG:
                outline = OUTLINE_ZKYG;
                break;
            case 18:
                outline = OUTLINE_18;
                break;

            default:
                break;
        }
        return outline;
    }

    public static int getOutlineByParams(int taskType, int position) {
        // The position must lie inside the chosen array, or an ArrayIndexOutOfBoundsException is
        // thrown; e.g. task 9 accepts 0 to 8.
        int outline = 0;
        switch (taskType) {
            case 6:
                outline = OUTLINE_6[position];
                break;
            case 9:
                outline = OUTLINE_9[position];
                break;
            case TASK_TYPE_SYC_FZK:
                outline = OUTLINE_10[position];
                break;
            case TASK_TYPE_SYC_ZKWG:
                outline = OUTLINE_ZKWG[position];
                break;
            case 18:
                outline = OUTLINE_18[position];
                break;
            case TASK_TYPE_SYC_ZKYG:
                outline = OUTLINE_ZKYG[position];
                break;
            case 180:
                outline = OUTLINE_18_NEW[position];
                break;
            case 300:
                // A type other than 1 or 2 leaves the result at 0.
                if (type == 1) {
                    outline = OUTLINE_KG[position];
                } else if (type == 2) {
                    outline = OUTLINE_TCKG[position];
                }
                break;
            default:
                // An unknown task type ignores the position and always returns the first old-18
                // outline.
                outline = OUTLINE_18[0];
                break;
        }
        return outline;
    }


    /**
     * 定义照片的名称
     *
     * @param taskType
     * @return
     */
    public static String[] getNames(int taskType, boolean isYX20, LocalCache localCache) {
        // Unknown task types fall back to NAMES_18_NEW. The isYX20 parameter shadows the static
        // field, so case 180 follows the caller's value.
        String[] names = NAMES_18_NEW;

        switch (taskType) {
            case 6:
                names = NAMES_6;
                break;
            case 9:
                names = NAMES_9;
                break;
            case TASK_TYPE_SYC_FZK:
                names = NAMES_10;
                break;
            case TASK_TYPE_SYC_ZKWG:
                names = NAMES_ZKWG;
                break;
            case TASK_TYPE_SYC_ZKYG:
                names = NAMES_ZKYG;
                break;
            case 18:
                names = NAMES_18;
                break;

            case 180:
                if (isYX20) {
                    names = YX_NAMES_20;
                } else {
                    if (YX_19) {
                        names = YX_NAMES_19;
                    } else {
                        names = NAMES_18_NEW;
                    }
                }
                break;

            case 300:
                // Type 300 is resolved from localCache here, whereas getKeyByTypeAndPosition and
                // getCoverResId read the static type field; the two can disagree unless both are
                // set together.
                if (localCache != null) {
                    if (localCache.isYXKG()) {
                        names = NAMES_KG;
                    } else if (localCache.isTCKG()) {
                        names = NAMES_TCKG;
                    } else {
                        names = NAMES_KG;
                    }
                } else {
                    names = NAMES_KG;
                }
                break;

            default:
                break;
        }
        return names;
    }

    /**
     * 定义照片的拍摄方向
     *
     * @param taskType
     * @return
     */
    public static String[] getOrientation(int taskType, boolean isYx20, LocalCache localCache) {
        // Starts from YX_ORIENTATION_20, so case 180 with isYx20 true, task 300 without a YXKG or
        // TCKG cache, and unknown types all get the all-竖屏 array.
        String[] orientation = YX_ORIENTATION_20;

        switch (taskType) {
            case 6:
                orientation = ORIENTATION_6;
                break;
            case 9:
                orientation = ORIENTATION_9;
                break;
            case TASK_TYPE_SYC_FZK:
                orientation = ORIENTATION_10;
                break;
            case TASK_TYPE_SYC_ZKWG:
                orientation = ORIENTATION_ZKWG;
                break;
            case TASK_TYPE_SYC_ZKYG:
                orientation = ORIENTATION_ZKYG;
                break;
            case 18:
                orientation = ORIENTATION_18;
                break;

            case 180:
                if (!isYx20) {
                    if (YX_19) {
                        orientation = YX_ORIENTATION_19;
                    } else {
                        orientation = ORIENTATION_18_NEW;
                    }
                }
                break;

            case 300:
                if (localCache != null) {
                    if (localCache.isYXKG()) {
                        orientation = ORIENTATION_KG;
                    } else if (localCache.isTCKG()) {
                        orientation = ORIENTATION_TCKG;
                    }
                }
                break;

            default:
                break;
        }
        return orientation;
    }

    /**
     * 去掉名称中与订单类型对应的后缀
     *
     * @param taskType 订单类型
     * @param name     待修改的名称
     * @return 返回处理后的名称
     */
    public static String removeSuffix(int taskType, String name) {
        // String.replace removes every occurrence, e.g. "a_fzk_fzk" becomes "a". A null name
        // throws only for the three SYC types; other types return it unchanged.
        switch (taskType) {
            case TASK_TYPE_SYC_FZK:
                name = name.replace("_fzk", "");
                break;
            case TASK_TYPE_SYC_ZKWG:
                name = name.replace("_zkwg", "");
                break;
            case TASK_TYPE_SYC_ZKYG:
                name = name.replace("_zkyg", "");
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * 获取提示信息
     *
     * @return
     */
    public static String getTips(int taskType) {
        // The default three-line text covers every type except the three SYC types, which get only
        // the first hint.
        String tips = "1、若登记证4页未显示完全部信息，请在【更多照片】上传后续全部信息页；\n" +
                "2、若四驱SUV请在【更多照片】内上传前驱及后驱照片；\n" +
                "3、为确保您上传的照片符合拍摄规范, 建议您按照示例图聚焦拍摄；";
        switch (taskType) {
            case TASK_TYPE_SYC_FZK:
                tips = "若登记证4页未显示完全部信息，请在【更多照片】内上传后续全部信息页";
                break;
            case TASK_TYPE_SYC_ZKWG:
                tips = "若登记证4页未显示完全部信息，请在【更多照片】内上传后续全部信息页";
                break;
            case TASK_TYPE_SYC_ZKYG:
                tips = "若登记证4页未显示完全部信息，请在【更多照片】内上传后续全部信息页";
                break;
            default:
                break;
        }
        return tips;
    }


    /**
     * 获取当前拍照位置是什么
     *
     * @param type     任务类型
     * @param fromType 来源类型，3为附加照片，4为后备箱等照片
     * @param position 拍照索引
     *
     * @return
     */
    public static String getKeyByTypeAndPosition(int type, int fromType,
                                                 int position) {

        // fromType 3 indexes the 15 NAMES_EXTRA labels (position 0 is "附加1") and fromType 4 the
        // four NAMES_4 names. Both are checked before the task type is looked at.
        if (fromType == 3) {//额外的
            return NAMES_EXTRA[position];
        }
        if (fromType == 4) {//后备箱等
            return NAMES_4[position];
        }

        // A task type not handled below, or type 300 with the static type field neither 1 nor 2,
        // returns this empty string.
        String name = "";

        if (type == 9) {
            name = NAMES_9[position];
        } else if (type == TASK_TYPE_SYC_FZK) {
            name = NAMES_10[position];
        } else if (type == TASK_TYPE_SYC_ZKWG) {
            name = NAMES_ZKWG[position];
        } else if (type == TASK_TYPE_SYC_ZKYG) {
            name = NAMES_ZKYG[position];
        } else if (type == 18) {
            name = NAMES_18[position];
        } else if (type == 180) {
            // Reads the static flags rather than a parameter, so the result depends on them being
            // set before the call.
            if (isYX20) {
                name = YX_NAMES_20[position];
            } else {
                if (YX_19) {
                    name = YX_NAMES_19[position];
                } else {
                    name = NAMES_18_NEW[position];
                }
            }
        } else if (type == 6) {
            name = NAMES_6[position];
        } else if (type == 300) {
            if (DefaultDataFactory.type == 1) {
                name = NAMES_KG[position];
            } else if (DefaultDataFactory.type == 2) {
                name = NAMES_TCKG[position];
            }
        }


        return name;
    }

    public static String getSamplePhotoRequestParameters(int taskType, boolean isYx20) {
        // Any unlisted task type yields "eighteen". For 180 either YX flag gives "Twenty", so the
        // 19- and 20-photo sets share one tag.
        String tag = "eighteen";
        if (taskType == 9) {
            tag = "nine";
        } else if (taskType == TASK_TYPE_SYC_FZK) {
            tag = "Thirteen";
        } else if (taskType == TASK_TYPE_SYC_ZKWG) {
            tag = "Sixteen";
        } else if (taskType == TASK_TYPE_SYC_ZKYG) {
            tag = "Twentysix";
        } else if (taskType == 18) {
            tag = "eighteen";
        } else if (taskType == 6) {
            tag = "six";
        } else if (taskType == 300) {
            tag = "yxkg";
        } else if (taskType == 180) {
            if (isYx20 || YX_19) {
                tag = "Twenty";
            } else {
                tag = "neweighteen";
            }
        }
        return tag;
    }

    /**
     * 将拍摄提示相关的tip隐藏掉
     *
     * @param tvCameraTip13
     * @param tvCameraTip18
     */
    public static void hideCameraTip(int taskType, TextView tvCameraTip13, TextView tvCameraTip18) {
        // Task type -100 also hides both tips. This method only hides the views and never makes
        // them visible again.
        if (taskType == -100 || taskType == TASK_TYPE_SYC_FZK || taskType == TASK_TYPE_SYC_ZKWG
                || taskType == TASK_TYPE_SYC_ZKYG) {
            // Both views must be non-null when the type matches; for any other type they are not
            // touched.
            tvCameraTip13.setVisibility(View.GONE);
            tvCameraTip18.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏掉相应的提示图片
     *
     * @param tvRequest
     */
    public static void hidePicTips(int taskType, TextView tvRequest) {
        // Same type test as hideCameraTip but without -100, so that code leaves this view visible.
        if (taskType == TASK_TYPE_SYC_FZK || taskType == TASK_TYPE_SYC_ZKWG || taskType == TASK_TYPE_SYC_ZKYG) {
            tvRequest.setVisibility(View.GONE);
        }
    }

    /**
     * 13 names for TASK_TYPE_SYC_FZK; indices 0 to 4 are certification photos and 5 to 12 the
     * rest.
     */
    public static final String[] NAMES_10 = {"登记证1-2页", "登记证3-4页", "行驶证正副本正面", "行驶证正副本背面", "购车发票", "左前45度", "车辆品牌车系标识", "前排座椅",
            "后排座椅", "里程表", "中控台", "右后45度", "车辆铭牌"};

    /**
     * E.g. "购车发票" is 311 and "车辆品牌车系标识" is 312; several other ids are shared with the 18 tables.
     */
    public static final int[] ID_10 = {291, 292, 313, 314, 311, 242, 312, 243, 251, 244, 252, 253, 247};

    /**
     * Cover drawables for TASK_TYPE_SYC_FZK, 13 entries in NAMES_10 order.
     */
    public static final int[] COVER_10 = {R.drawable.djz12sy1, R.drawable.djz34sy2, R.drawable.xszzmsy3,
            R.drawable.xszbmsy4, R.drawable.gcfpsy5, R.drawable.zq45sy6,
            R.drawable.clppcxbssy7, R.drawable.qpzysy8, R.drawable.hpzysy9,
            R.drawable.lcbsy10, R.drawable.zktsy11, R.drawable.yh45sy12, R.drawable.clmpsy13};

    /**
     * All 13 entries use the same img_dengjizheng outline.
     */
    public static final int[] OUTLINE_10 = {R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng};


    /**
     * All 13 FZK photos are 竖屏.
     */
    public static final String[] ORIENTATION_10 = {"竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏"
    };

    /**
     * Name-to-id map for the FZK table; the high-quality block reads it.
     */
    private static Map<String, Integer> MAP_TEN = new HashMap<>();

    static {
        // Pairs NAMES_10[i] with ID_10[i], e.g. "中控台" with 252.
        for (int i = 0; i < NAMES_10.length; i++) {
            MAP_TEN.put(NAMES_10[i], ID_10[i]);
        }
    }

    /**
     * 16 names for TASK_TYPE_SYC_ZKWG; indices 0 to 4 are certification photos and 5 to 15 the
     * rest.
     */
    public static final String[] NAMES_ZKWG = {"登记证1-2页", "登记证3-4页", "行驶证正副本正面", "行驶证正副本背面", "购车发票", "左前45度", "车辆品牌车系标识", "右后45度",
            "主驾驶座椅", "中控台", "后排座椅", "里程表", "挂挡杆", "车辆铭牌", "发动机铭牌", "变速箱铭牌"};

    /**
     * E.g. "挂挡杆" is 317 and "变速箱铭牌" is 319.
     */
    public static final int[] ID_ZKWG = {291, 292, 313, 314, 311, 242, 312, 253, 316, 252, 251, 244, 317, 247,
            318, 319};

    /**
     * Cover drawables b_sixteen1 to b_sixteen16, one per name in order.
     */
    public static final int[] COVER_ZKWG = {R.drawable.b_sixteen1, R.drawable.b_sixteen2, R.drawable.b_sixteen3,
            R.drawable.b_sixteen4, R.drawable.b_sixteen5, R.drawable.b_sixteen6, R.drawable.b_sixteen7,
            R.drawable.b_sixteen8, R.drawable.b_sixteen9, R.drawable.b_sixteen10, R.drawable.b_sixteen11,
            R.drawable.b_sixteen12, R.drawable.b_sixteen13, R.drawable.b_sixteen14, R.drawable.b_sixteen15,
            R.drawable.b_sixteen16};

    /**
     * All 16 entries use the same img_dengjizheng outline.
     */
    public static final int[] OUTLINE_ZKWG = {R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng};


    /**
     * All 16 ZKWG photos are 竖屏.
     */
    public static final String[] ORIENTATION_ZKWG = {"竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏",
            "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏"
    };

    /**
     * Name-to-id map for the ZKWG table, read by the high-quality block.
     */
    private static Map<String, Integer> MAP_ZKWG = new HashMap<>();

    static {
        // Pairs NAMES_ZKWG[i] with ID_ZKWG[i].
        for (int i = 0; i < NAMES_ZKWG.length; i++) {
            MAP_ZKWG.put(NAMES_ZKWG[i], ID_ZKWG[i]);
        }
    }

    /**
     * 26 names for TASK_TYPE_SYC_ZKYG; indices 0 to 9 are the certification photos of both
     * vehicles and 10 to 25 the rest.
     */
    public static final String[] NAMES_ZKYG = {"牵引车登记证1-2页", "牵引车登记证3-4页", "牵引车行驶证正副本正面", "牵引车行驶证正副本背面", "牵引车购车发票",
            "挂车登记证1-2页", "挂车登记证3-4页", "挂车行驶证正副本正面", "挂车行驶证正副本背面", "挂车购车发票",
            "牵引车左前45度", "牵引车车辆品牌车系标识", "牵引车右后45度", "牵引车主驾驶座椅", "牵引车中控台", "牵引车后排座椅", "牵引车里程表", "牵引车挂挡杆", "牵引车车辆铭牌",
            "牵引车发动机铭牌", "牵引车变速箱铭牌", "挂车铭牌", "挂车左前45度", "挂车右后45度", "挂车车架号", "挂车轮胎花纹"};

    /**
     * Consecutive ids 320 to 345, e.g. index 10, "牵引车左前45度", is 330.
     */
    public static final int[] ID_ZKYG = {320, 321, 322, 323, 324, 325, 326, 327, 328, 329, 330, 331, 332,
            333, 334, 335, 336, 337, 338, 339, 340, 341, 342, 343, 344, 345};

    /**
     * Reuses the b_sixteen covers for the 牵引车 entries and b_gua covers for the 挂车 entries, 26 in
     * all.
     */
    public static final int[] COVER_ZKYG = {R.drawable.b_sixteen1, R.drawable.b_sixteen2, R.drawable.b_sixteen3,
            R.drawable.b_sixteen4, R.drawable.b_sixteen5, R.drawable.b_gua1, R.drawable.b_gua2, R.drawable.b_gua3,
            R.drawable.b_gua4, R.drawable.b_gua5, R.drawable.b_sixteen6, R.drawable.b_sixteen7, R.drawable.b_sixteen8,
            R.drawable.b_sixteen9, R.drawable.b_sixteen10, R.drawable.b_sixteen11, R.drawable.b_sixteen12,
            R.drawable.b_sixteen13, R.drawable.b_sixteen14, R.drawable.b_sixteen15, R.drawable.b_sixteen16,
            R.drawable.b_gua6, R.drawable.b_gua7, R.drawable.b_gua8, R.drawable.b_gua9, R.drawable.b_gua10};

    /**
     * All 26 entries use the same img_dengjizheng outline.
     */
    public static final int[] OUTLINE_ZKYG = {R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng};

    /**
     * All 26 ZKYG photos are 竖屏.
     */
    public static final String[] ORIENTATION_ZKYG = {"竖屏", "竖屏", "竖屏",
            "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏",
            "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏", "竖屏",
            "竖屏", "竖屏", "竖屏"
    };

    /**
     * Name-to-id map for the ZKYG table; it is filled just before the high-quality block reads it.
     */
    private static Map<String, Integer> MAP_ZKYG = new HashMap<>();

    static {
        // Pairs NAMES_ZKYG[i] with ID_ZKYG[i].
        for (int i = 0; i < NAMES_ZKYG.length; i++) {
            MAP_ZKYG.put(NAMES_ZKYG[i], ID_ZKYG[i]);
        }
    }


    // 需要高质量上传的照片id
    static {
        // This is the last static block, so every map it reads is filled by then. Placed earlier,
        // MAP_TEN, MAP_ZKWG and MAP_ZKYG would still be empty.
        final String string =
                "左后车门螺丝、右后车门螺丝、左后流水槽、右后流水槽、发动机舱左侧、发动机舱右侧、备胎槽全景、后备箱底部、中控台、登记证第1-2页、登记证第3-4页";
        // Gives 11 names. Only exact matches count: "登记证第1-2页" finds 265, 282, 240 and 291, but
        // not the "登记证1-2页" spelling used by NAMES_10.
        String[] arrays = string.split("、");
        for (String name : arrays) {
            // Each name is looked up in seven maps and every hit is added. E.g. "中控台" adds 271,
            // 289 and then 252 three times, from MAP_NEW, MAP_TEN and MAP_ZKWG.
            if (MAP_6.get(name) != null) {
                highQualityPics.add(MAP_6.get(name));
            }

            if (MAP_9.get(name) != null) {
                highQualityPics.add(MAP_9.get(name));
            }

            if (MAP_NEW.get(name) != null) {
                highQualityPics.add(MAP_NEW.get(name));
            }

            if (MAP_KG.get(name) != null) {
                highQualityPics.add(MAP_KG.get(name));
            }

            if (MAP_TEN.get(name) != null) {
                highQualityPics.add(MAP_TEN.get(name));
            }

            if (MAP_ZKWG.get(name) != null) {
                highQualityPics.add(MAP_ZKWG.get(name));
            }

            if (MAP_ZKYG.get(name) != null) {
                highQualityPics.add(MAP_ZKYG.get(name));
            }
        }


    }

    public static List<PhotoItem> getRealPhotoDefault(int taskType) {
        // Returns the non-certification slice per type; any unlisted code goes to getRealEighteen
        // and gets NAMES_18 from index 2.
        List<PhotoItem> list = new ArrayList<>();
        switch (taskType) {
            case 6:
                list = getRealSix();
                break;
            case 9:
                list = getRealNine();
                break;
            case DefaultDataFactory.TASK_TYPE_SYC_FZK:
                list = getRealTEN();
                break;
            case DefaultDataFactory.TASK_TYPE_SYC_ZKWG:
                list = getRealZKWG();
                break;
            case DefaultDataFactory.TASK_TYPE_SYC_ZKYG:
                list = getRealZKYG();
                break;
            case 18:
                list = getRealEighteen(taskType);
                break;
            case 180:
                list = getRealEighteen(taskType);
                break;
            case 300:
                // getRealKG reads the static type field, not a LocalCache.
                list = getRealKG();
                break;
            default:
                list = getRealEighteen(taskType);
                break;
        }
        return list;
    }

    public static int getCoverResId(int taskType, int position) {
        // A position beyond the chosen array returns R.drawable.tianjia; a negative position
        // throws.
        int[] covers = null;
        switch (taskType) {
            case 4:
                covers = COVER_4;
                break;
            case 6:
                covers = COVER_6;
                break;
            case 9:
                covers = COVER_9;
                break;
            case DefaultDataFactory.TASK_TYPE_SYC_FZK:
                covers = COVER_10;
                break;
            case DefaultDataFactory.TASK_TYPE_SYC_ZKWG:
                covers = COVER_ZKWG;
                break;
            case DefaultDataFactory.TASK_TYPE_SYC_ZKYG:
                covers = COVER_ZKYG;
                break;
            case 18:
                covers = COVER_18;
                break;

            case 180:
                if (isYX20) {
                    covers = COVER_20;
                } else {
                    if (YX_19) {
                        covers = COVER_19;
                    } else {
                        covers = COVER_18_NEW;
                    }
                }
                break;
            case 300:
                // Any type other than 1 selects the two TCKG covers, so e.g. position 2 already
                // gives tianjia.
                if (DefaultDataFactory.type == 1) {
                    covers = COVER_KG;
                } else {
                    covers = COVER_TCKG;
                }
                break;
            default:
                covers = COVER_18;
                break;
        }
        // E.g. task 4 with position 5: COVER_4 has 4 entries, so tianjia is returned.
        if (position < covers.length) {
            return covers[position];
        }
        return R.drawable.tianjia;
    }

    /**
     * 获取配置的默认图片
     *
     * @return
     */
    public static List<PhotoItem> getCertificationPhotoDefault(int taskType, boolean isYx20) {

        // Leading certification slice per type; unlisted codes use getCertificationEighteen and
        // get the first two NAMES_18 photos.
        List<PhotoItem> certificationData = new ArrayList<>();
        switch (taskType) {
            case 6:
                certificationData = getCertificationSix();
                break;
            case 9:
                certificationData = getCertificationNine();
                break;
            case DefaultDataFactory.TASK_TYPE_SYC_FZK:
                certificationData = getCertificationTEN();
                break;
            case DefaultDataFactory.TASK_TYPE_SYC_ZKWG:
                certificationData = getCertificationZKWG();
                break;
            case DefaultDataFactory.TASK_TYPE_SYC_ZKYG:
                certificationData = getCertificationZKYG();
                break;
            case 18:
                certificationData = getCertificationEighteen(taskType, isYx20);
                break;

            case 180:
                certificationData = getCertificationEighteen(taskType, isYx20);
                break;

            case 300:
                certificationData = getCertificationKG();
                break;

            default:
                certificationData = getCertificationEighteen(taskType, isYx20);
                break;
        }
        return certificationData;
    }

    private static List<PhotoItem> getCertificationSix() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_6.length; i++) {
            // Keeps indices 0 to 2. Their ids are 264, 265 and 266, so each item ends with rate
            // 100 and source 1.
            if (i < 3) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_6[i]);
                item.setName(NAMES_6[i]);
                item.setOutline(String.valueOf(OUTLINE_6[i]));
                item.setPhotoType(1);
                item.setOrientation(ORIENTATION_6[i]);
                item.setPhotoSource(0);
                if (ID_6[i] == 264 || ID_6[i] == 265 || ID_6[i] == 266) {
                    item.setCompressRate(100);
                    item.setPhotoSource(1);//必传
                } else {
                    item.setCompressRate(80);
                }
                list.add(item);
            }

        }
        return list;
    }

    private static List<PhotoItem> getRealSix() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_6.length; i++) {
            // Keeps indices 3 to 8. Their ids 267 to 272 never match the test below, so each item
            // gets source 0 and rate 80.
            if (i >= 3) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_6[i]);
                item.setName(NAMES_6[i]);
                item.setPhotoType(2);
                item.setOutline(String.valueOf(OUTLINE_6[i]));
                item.setOrientation(ORIENTATION_6[i]);
                item.setPhotoSource(0);

                if (ID_6[i] == 264 || ID_6[i] == 265 || ID_6[i] == 266) {
                    item.setCompressRate(100);
                    item.setPhotoSource(1);//必传
                } else {
                    item.setCompressRate(80);
                }
                list.add(item);
            }
        }
        return list;
    }

    private static List<PhotoItem> getCertificationKG() {

        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_KG.length; i++) {
            // The first two KG entries, the certificate pages, as photoType 1 at rate 100.
            if (i < 2) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_KG[i]);
                item.setName(NAMES_KG[i]);
                item.setOutline(String.valueOf(OUTLINE_KG[i]));
                item.setOrientation(ORIENTATION_KG[i]);
                item.setPhotoType(1);
                item.setCompressRate(100);
                item.setPhotoSource(1);
                list.add(item);
            }
        }
        return list;
    }

    private static List<PhotoItem> getRealKG() {
        List<PhotoItem> list = new ArrayList<PhotoItem>();
        // type 1 yields KG indices 2 to 7 (six items), type 2 yields both TCKG items, and any
        // other value yields an empty list.
        if (type == 1) {
            for (int i = 0; i < NAMES_KG.length; i++) {
                if (i >= 2) {
                    PhotoItem item = new PhotoItem();
                    item.setId(ID_KG[i]);
                    item.setName(NAMES_KG[i]);
                    item.setOutline(String.valueOf(OUTLINE_KG[i]));
                    item.setOrientation(ORIENTATION_KG[i]);
                    item.setPhotoType(2);
                    item.setCompressRate(80);
                    item.setPhotoSource(1);
                    list.add(item);
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < NAMES_TCKG.length; i++) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_KG_TCKG[i]);
                item.setName(NAMES_TCKG[i]);
                item.setOutline(String.valueOf(OUTLINE_TCKG[i]));
                item.setOrientation(ORIENTATION_TCKG[i]);
                item.setPhotoType(2);
                item.setCompressRate(80);
                item.setPhotoSource(1);
                list.add(item);

            }
        }

        return list;
    }

    private static List<PhotoItem> getCertificationNine() {
        List<PhotoItem> list = new ArrayList<>();
        //只取登记证第1-2页，必传
        for (int i = 0; i < 1; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(ID_9[i]);
            item.setName(NAMES_9[i]);
            item.setOutline(String.valueOf(OUTLINE_9[i]));
            item.setPhotoType(1);
            item.setOrientation(ORIENTATION_9[i]);
            item.setPhotoSource(0);
            // Index 0 is id 282, so the single item ends with rate 100 and source 1.
            if (ID_9[i] == 282) {
                item.setCompressRate(100);
                item.setPhotoSource(1);//必传
            } else {
                item.setCompressRate(80);
            }
            list.add(item);
        }
        return list;
    }

    private static List<PhotoItem> getRealNine() {
        List<PhotoItem> list = new ArrayList<>();
        // Starts at 1 to leave out the certificate page. The 282 test never matches here, so each
        // item gets source 0 and rate 80.
        for (int i = 1; i < NAMES_9.length; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(ID_9[i]);
            item.setName(NAMES_9[i]);
            item.setOutline(String.valueOf(OUTLINE_9[i]));
            item.setPhotoType(2);
            item.setOrientation(ORIENTATION_9[i]);
            item.setPhotoSource(0);
            if (ID_9[i] == 282) {
                item.setCompressRate(100);
                item.setPhotoSource(1);
            } else {
                item.setCompressRate(80);
            }
            list.add(item);
        }
        return list;
    }

    private static List<PhotoItem> getCertificationTEN() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_10.length; i++) {
            // First five FZK entries as photoType 1, with source 0 and rate 80 like the rest of
            // this table.
            if (i < 5) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_10[i]);
                item.setName(NAMES_10[i]);
                item.setOutline(String.valueOf(OUTLINE_10[i]));
                item.setPhotoType(1);
                item.setOrientation(ORIENTATION_10[i]);
                item.setPhotoSource(0);
                item.setCompressRate(80);
                list.add(item);
            }
        }
        return list;
    }

    private static List<PhotoItem> getRealTEN() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_10.length; i++) {
            // Entries 5 to 12, the eight remaining FZK photos, as photoType 2.
            if (i >= 5) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_10[i]);
                item.setName(NAMES_10[i]);
                item.setOutline(String.valueOf(OUTLINE_10[i]));
                item.setPhotoType(2);
                item.setOrientation(ORIENTATION_10[i]);
                item.setPhotoSource(0);
                item.setCompressRate(80);
                list.add(item);
            }
        }
        return list;
    }

    private static List<PhotoItem> getCertificationZKWG() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_ZKWG.length; i++) {
            // First five ZKWG entries, the same split point as the FZK table.
            if (i < 5) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_ZKWG[i]);
                item.setName(NAMES_ZKWG[i]);
                item.setOutline(String.valueOf(OUTLINE_ZKWG[i]));
                item.setPhotoType(1);
                item.setOrientation(ORIENTATION_ZKWG[i]);
                item.setPhotoSource(0);
                item.setCompressRate(80);
                list.add(item);
            }
        }
        return list;
    }

    private static List<PhotoItem> getRealZKWG() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_ZKWG.length; i++) {
            // Entries 5 to 15, eleven photos, as photoType 2.
            if (i >= 5) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_ZKWG[i]);
                item.setName(NAMES_ZKWG[i]);
                item.setOutline(String.valueOf(OUTLINE_ZKWG[i]));
                item.setPhotoType(2);
                item.setOrientation(ORIENTATION_ZKWG[i]);
                item.setPhotoSource(0);
                item.setCompressRate(80);
                list.add(item);
            }
        }
        return list;
    }

    private static List<PhotoItem> getCertificationZKYG() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_ZKYG.length; i++) {
            // First ten ZKYG entries: five certification photos for each vehicle.
            if (i < 10) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_ZKYG[i]);
                item.setName(NAMES_ZKYG[i]);
                item.setOutline(String.valueOf(OUTLINE_ZKYG[i]));
                item.setPhotoType(1);
                item.setOrientation(ORIENTATION_ZKYG[i]);
                item.setPhotoSource(0);
                item.setCompressRate(80);
                list.add(item);
            }
        }
        return list;
    }

    private static List<PhotoItem> getRealZKYG() {
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < NAMES_ZKYG.length; i++) {
            // Entries 10 to 25, sixteen photos, as photoType 2 at rate 80.
            if (i >= 10) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_ZKYG[i]);
                item.setName(NAMES_ZKYG[i]);
                item.setOutline(String.valueOf(OUTLINE_ZKYG[i]));
                item.setPhotoType(2);
                item.setOrientation(ORIENTATION_ZKYG[i]);
                item.setPhotoSource(0);
                item.setCompressRate(80);
                list.add(item);
            }
        }
        return list;
    }
}
