/*
 * Gathers app-wide constants in one static holder: intent and preference key strings, request and
 * status codes, Chinese display messages, and a few non-final fields that act as shared mutable
 * settings. Class initialization runs the field initializers and the static block in textual
 * order. That fills MAP_STATUS with order status names and the private PROVINCE_ABBREVIATION table
 * with one-character province abbreviations. The province table is read only through
 * getProvinceAbbreviationByCityName. Two file paths are built from AppContext.NEW_ROOT_PATH during
 * that same initialization.
 */
package com.garlanix.jcpt.constant;

import com.garlanix.jcpt.app.AppContext;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:常量类
 */
public class Constant {

    public static final String CAN_EDIT_ALL_PWD = "canEditPassword";
    public static final String WEBVIEW_TITLE = "webview_title";

    /**
     * Same number 49 that the code list above TOUXIANG gives for VIN码.
     */
    public static final int VIN = 49;
    public static final String FROM_EMPTY_KEY = "from_empty";


    /***默认空*/
    public static final String FROM_LIST = "";

    /***从启动页面跳转过来*/
    public static final String FROM_SPLASH_GUIDE = "from_splash_guide";

    /**
     * 输入时的提示文字
     */
    public static final String INPUT_HINT = "input_hint";
    /***
     * 输入框的长度
     */
    public static final String INPUT_LENGTH = "input_length";
    /**
     * 输入框的类型
     */
    public static final String INPUT_TYPE = "input_type";
    /***
     * 输入框的请求码
     */
    public static final String INPUT_REQUESTCODE = "input_requestcode";
    /***
     * 输入框的标题
     */
    public static final String INPUT_TITLE = "input_title";
    /***
     * 视频保存名字
     */
    public static final String RECORD_NAME = "jzgVideo.mp4";

    /**
     * 视频文件夹路径
     */
    public static final String RECORD_PATH = "file_path";

    /**
     * sp记录的Key
     */
    public static final String CAR_IS_MAKE_ALL = "car.is.make.all";

    /**
     * 切换城市广播
     */
    public static final String  CITY_SELECT_BROADCAST = "com.garlanix.jcpt.city.select";

    /**
     * 切换城市广播参数key
     */
    public static final String CITY_ID = "cityId";

    /**
     * 增加品牌车型广播
     */
    public static final String  CAR_SELECT_ALL_MAKE_BROADCAST = "com.garlanix.jcpt.car.select.all.make";


    /**
     * sp记录的Key
     */
    public static final String ORDER_ITEM_STATUS = "order.item.status";

    /**
     * WebView Title Key
     */
    public static final String IS_TITLE = "istitle";

    /**
     * 当前流程versionCode
     */
    public static final String TASK_VERSION = "order.version";

    /**
     * 当前流程版本为2.0
     */
    public static final String TASK_VERSION_2_0 = "2";

    /**
     * sp预存的Key
     */
    public static final String CAN_ITEM_BE_MODIFIED = "can.item.be.modified";

    /**
     * sp预存的Key
     */
    public static final String GO_2_ORIGIN_ORDER = "go2.origin.order";

    /**
     * 订单tab通知Key
     */
    public static final String CURRENTITEM = "currentitem";

    /**
     * 用户绑定登录信息Key
     */
    public static final String LOGIN_PHONE = "LOGIN_PHONE";

    /**
     * 图标路径
     */
    public static final String IMAGE_PATH = "imgPath";

    public static final String SOBOT_APPKEY = "YOUR_SOBOT_APPKEY";

    /**
     * 封装图片和视频路径的Key
     */
    public static final String RESULT_PATH = "RESULT_PATH";

    /**
     * sp存取的Key name="JzgOrg"
     */
    public static final String SP_NAME = "JzgOrg";

    /**
     * sp存储留存的图像tab页的选中状态key
     */
    public static final String SELECTED_ORDER_TAB_PAGE = "selected.order.tab";

    /**
     * sp存取账号的id的Key
     */
    public static final String CURRENT_ACCOUNT_ID = "current.account.id";

    /**
     * sp存取账号的Key
     */
    public static final String CURRENT_ACCOUNT = "current.account";

    /**
     * sp存取的Key
     */
    public static final String KEY_TASK_TYPE = "taskType";
    public static final String KEY_PHOTO_POSITION = "position";

    /**
     * 拍照照片的存储坐标key
     */
    public static final String KEY_PHOTO_TYPE = "photoType";
    public static final String KEY_TITLE = "title";



    /**
     * 消息页面缓存的Key
     */
    public static final String KEY_CACHE = "cache";
    /**
     * sp与HttpRequest服务器配置Key
     */
    public static final String KEY_ARR = "arr";

    /**
     * 传递选择器标题
     */
    public static final String CHOOSE_ITEM = "choose_item";

    /**
     * 选择器的选中状态
     */
    public static final String CHOOSE_STATE = "choose_state";


    public static final String SEACHERACTIVITY_STATUS="seacheractivity_status";

    /**
     * 已作废的订单的statusId
     */
    public static final int DELETE_ORDER_STATUSID =-1;

    /**
     * 动画时长
     */
    public static int AnimationDuration = 100;

    /**
     * Activity传递类型
     */
    public static final String ACTIVITY_TASK_TYPE = "activity_type";
    public static final String ACTIVITY_ORDER_STATUS = "activity_status";
    public static final String ACTIVITY_TASKID = "activity_taskid";
    public static final String ACTIVITY_SOURCEID = "activity_sourceid";


    /**
     * 修改项的状态
     */
    public static final String MODIFDIR = "-1";


    /**
     * 鉴权的有效天数
     */
    public static final int USER_VALID_DAYS = 15;

    /**
     * Activity传递VIN
     */
    public static final String ACTIVITY_VIN = "activity_vin";
    /**
     * Display text rather than a key, unlike the surrounding ACTIVITY_ strings.
     */
    public static final String ILLEGAL_LOGIN = "非法登录";
    public static final String ACTIVITY_INPUT = "activity_input";
    public static final String ACTIVITY_CHOOSE = "activity_choose";
    public static final String ACTIVITY_ORDER_LIST = "activity_guzhi";
    public static final String BACK_YIXINHOMEACTIVITY = "back_yixinhomeactivity";
    public static final String BACK_CONFIGURATION_PIC_LIST = "back.configuration.pic.list";
    /**
     * List status filters are strings. Values 3, 4, 0 and 6 exist as MAP_STATUS keys (已关闭, 被退回,
     * 待评估, 已评估), while -3, -4 and 100 to 102 do not, so MAP_STATUS.get returns null for them.
     */
    public static final String CLOSE_RESULT_LIST_ORDER_STATUS = "3";
    public static final String BACK_LIST_ORDER_STATUS = "4";
    public static final String EVALING_ALL_LIST_ORDER_STATUS = "-3";
    public static final String EVALING_WAIT_LIST_ORDER_STATUS = "0";
    public static final String EVALING_DOING_LIST_ORDER_STATUS = "-4";
    public static final String EVAL_RESULT_LIST_ORDER_STATUS = "6";
    public static final String YG_RESULT_LIST_ORDER_STATUS = "102";
    public static final String FYING_LIST_ORDER_STATUS = "100";
    public static final String FYFINISH_RESULT_LIST_ORDER_STATUS = "101";
    public static final String ORDER_PARENT = "order.parent";

    /**
     * The two success codes differ, 200 against 100, so a response checked against one is not
     * accepted by the other.
     */
    public static final int SUCCESS_200 = 200;
    public static final int SUCCESS = 100;
    public static final String ERROR_FORNET = "网络请求失败，请关闭再打开网络重试";
    public static final String ERROR_PIC = "读取图片失败！";
    /**
     * String "0" matches EVALING_WAIT_LIST_ORDER_STATUS and the MAP_STATUS key for 待评估.
     */
    public static final String STR_ZERO = "0";
    public static final String PRE_SAVE_FADAN_NAME_PHONE = "savepsfnp";
    public static final String PHONE_TAG = "phone_num";

    /**
     * 头像：1536
     *
     * 评估时间：1280
     *
     * 用车性质：1284
     *
     * 昵称：1537
     *
     * 车牌号：300
     *
     * VIN码：49
     */
    public static final int TOUXIANG = 1536;
    /**
     * These codes follow the list above: MEILEARE 1284, NICHENG 1537, TIME_SHANGPAI 1280 and YXKG
     * 300 match its entries, while VALUATIONRESULTUPPIC 1000 is not in it.
     */
    public static final int MEILEARE = 1284;
    public static final int NICHENG = 1537;
    public static final int TIME_SHANGPAI = 1280;
    public static final int YXKG = 300;
    public static final int VALUATIONRESULTUPPIC = 1000;
    public static final int TYPEPIC = 0;
    public static final int TYPEVIDEO = 1;
    /**
     * MAP_STATUS keys are strings, so these int states need String.valueOf first.
     * ORDER_STATE_CLOSED 3 gives 已关闭, ORDER_STATE_RETURN 4 gives 被退回 and ORDER_STATE_DELETED -1
     * gives 已删除.
     */
    public static final int ORDER_STATE_BACK = 2;
    public static final int ORDER_STATE_EVALUATED = 1;
    public static final int ORDER_STATE_CLOSED = 3;
    public static final int ORDER_STATE_EVALUATING = 0;
    public static final int ORDER_STATE_DELETED = -1;
    public static final int ORDER_STATE_RETURN = 4;


    public static final String SHOWTEXT = "showText";
    public static final String MESSAGETOAST = "暂无消息数据";
    public static final String JIANCEEMPTY_TOAST = "暂无检测估值订单";
    public static final String NOMORE_TOAST = "已显示全部数据";
    public static final String KEY_ID = "id";
    public static final String IMAGE_MESSAGE = "您还未完成图像的拍摄,请您继续拍摄~";

    public static final String TEXT_MESSAGE = "您还未完成订单信息的录入,请您继续填写~";
    /**
     * The embedded \n breaks the message onto two lines wherever it is shown.
     */
    public static final String COMPLETE_MESSAGE = "您已完成订单信息的录入\n和图像的拍摄,请您提交订单~";
    public static final String DELETE_LIST_ORDER_TIPS_MSG = "此订单已被手动删除";
    public static final String DELETE_ORDER_TOAST = "此消息对应的订单已被您手动删除";
    public static final String  YXKGSTRING = "yxkg";
    public static final int YXKGPICAMOUNT = 7;
    /**
     * Same literal as KEY_TASK_TYPE, so a value put under either constant is read back by the
     * other.
     */
    public static final String TASK_TYPE = "taskType";
    public static final String  CONFIG_ID = "config.id";
    public static final String  CONFIG_NAME = "config.type0_name";
    /**
     * Config ids take 1, 2, 4, 5 and 6; 3 is not assigned here.
     */
    public static final int  CONFIG_YI_XIN_EIGHTEEN = 1;
    public static final int  CONFIG_SIX = 2;
    public static final int  CONFIG_EIGHTEEN = 4;
    public static final int  CONFIG_NINE = 5;
    public static final int  CONFIG_SHANGWU_10 = 6;

    public static final String  SP_KEY_WASHED = "washed";
    public static final String  SP_LAST_CHECK_TIME = "lastCheckTime";
    public static final String  PIC_CONFIG = "pic.config";

    public static final int USER_TYPE_OP_ONLINE_ONLY= 1;//用户类型-线上
    public static final int USER_TYPE_OP_OFFLINE_ONLY=2;//用户类型-线下
    /**
     * Equals the bitwise OR of the other two user types (1 | 2 = 3).
     */
    public static final int USER_TYPE_OP_BOTH=3;//用户类型-两者都有


    //第一次...
    public final static String isFirstDrivingLicense="isFirstDrivingLicense";
    public static final String DRIVING_LICENSE_NAME = "DrivingLicense.jpg";
    //关闭类型，拒绝，回退，超时
    public final static int CLOSE_TYPE_REJECTED=1;
    public final static int CLOSE_TYPE_BACK=2;
    public final static int CLOSE_TYPE_TIME_OUT=3;
    public final static int CLOSE_TYPE_REJECTED_AGAIN=4;
    //摄影界面跳转到选择城市界面
    public static final int CHOOSE_CITY_REQ_CODE = 0x1001;
    /**
     * 0x1001 is 4097, so Choose_Place carries the same number as CHOOSE_CITY_REQ_CODE, and
     * CHOOSE_LOCATION takes the next value, 4098.
     */
    public static final int Choose_Place = 4097;
    public static final int CHOOSE_LOCATION = 4098;
    public final static String PROVINCE="province";
    public final static String CITY="city";

    /**
     * record is open AES encryption...
     */
    public static boolean isOpenAES = true;

    public static final int SYCXC = 1;

    public static final int TYPE_SHOW_PRODUCT = 1;
    public static final int TYPE_HIDE_PRODUCT = 0;

    /**
     * Both paths are computed once during class initialization from the value
     * AppContext.NEW_ROOT_PATH holds then. The log path appends File.separator and JzgLog.zip, so
     * a root of /data/app gives /data/app/JzgLog.zip where the separator is a slash.
     */
    public static final String JZGOrgPath = AppContext.NEW_ROOT_PATH;
    /**
     * Log zip path
     */
    public static final String jzgLogPath = AppContext.NEW_ROOT_PATH + File.separator + "JzgLog.zip";


    /**
     * 1 is displayed，0 is not displayed
     */
    public static final int SHOW_ONLINE_AREA = 1;
    public static final int HIDE_ON_LINE_AREA = 0;

    public static final int ORDER_TYPE_ONLINE = 4;
    public static final int ORDER_TYPE_OFFLINE = 3;

    /**
     * Non-final, so it works as a process-wide flag that any caller can reassign at runtime; it
     * starts false whenever the class is loaded.
     */
    public static boolean MSGRED = false;

    /**
     * 订单状态码与状态名称的对应关系
     */
    public static Map<String, String> MAP_STATUS = new HashMap<>();

    /**
     * String.valueOf(9) looks up 被拒评 in MAP_STATUS, and 11 (ORDER_STATE_SPING) gives 审批中.
     */
    public static final int ORDER_STATE_REJECTED = 9;       //被拒评
    public static final int ORDER_STATE_PRECHECKED = 8;
    public static final int ORDER_STATE_PRECHECK_CLAIM = 7;
    public static final int ORDER_STATE_SIGN = 6;
    public static final int ORDER_STATE_SPING = 11;           //审批中
    public static final int RECONSIDERATIONTYPE = -100;
    public static final int ITEM_NEED_MODIFIED = 1;
    public static final int TAB_ORDER_DETAIL = 0;
    public static final int TAB_ORDER_STATE = 1;
    /**
     * 曝光补偿
     */
    public static int ExposureCompensation = 6;

    /** 更多图片的最小下标 */
    public static int MORE_PIC_MIN_INDEX = 10000;

    /**
     * Camera, gallery, preview and video request codes lie between 1024 and 1032, and 1028 is not
     * assigned in this class.
     */
    public static final int REQ_CODE_CAMERA = 1024;
    public static final int REQ_CODE_GALLERY = 1025;
    public static final int REQ_CODE_ZOOM = 1026;
    public static final int REQ_CODE_CAMERA_MORE = 1027;
    public static final int REQ_CODE_PHOTOPREVIEW = 1031;
    public static final int REQ_CODE_VIDEO_ALBUM = 1029;
    public static final int REQ_CODE_VIDEO_RECORDING = 1030;
    public static final int REQ_CODE_VIDEO = 1032;
    public static final int PHOTO_ZOOM = 1025;
    /**
     * Model-selection codes form a separate block at 1794 to 1796, continued by the 1801 to 1809
     * codes at the end of the class.
     */
    public static final int REQ_CODE_BRAND_SERIES = 1794;
    public static final int REQ_CODE_CONCRETE_MODEL = 1795;
    public static final int REQ_CODE_KGCARCHOICE = 1796;
    /**
     * 判断是否需要重拍
     */
    public static final String NEED_RECAPTURE= "needRecapture";

    public static final int TCKGPICAMOUNT=2;

    public static final int COUNT_IN_ROW = 2;
    public static final int MODEL_HEADER = 0;
    public static final int MONEY_DECIMAL_PART = 2;
    public static final int FRESCOL_COMPRESSION_COEFFICIENT = 100;

    //登录失效状态码
    public static final int LOGIN_EXPIRED=501;
    /**
     * Either value marks a lost login, so a check must test both 501 and 748.
     */
    public static final int LOGIN_INVALILD=748;

    /**
     * Non-final arrays: callers can replace the reference or overwrite entries, and the change is
     * shared with all code that reads them. This one holds three choices. SHIYONGXINGZHI_SYC below
     * holds fifteen, including 营转非 and 非营运 from this list.
     */
    public static String[] SHIYONGXINGZHI = {"营运车", "非营运", "营转非"};
    /** 所有性质*/
    public static String[] SHIYONGXINGZHI_SYC = {"公路客运", "公交客运","出租客运","旅游客运","租赁","教练","货运","危险品运输","警用","消防"
    ,"救护","工程救险","营转非","出租转非","非营运"};


    /**
     * Exact-key HashMap lookup. Keys are bare province names without 省 or 市, so "北京" gives "京" but
     * "北京市" misses. A null name also misses, since HashMap allows null keys.
     */
    public static String getProvinceAbbreviationByCityName(String cityName) {
        String abbreviation = PROVINCE_ABBREVIATION.get(cityName);
        // A miss yields an empty string rather than null, so callers can concatenate the result
        // without a null check.
        return abbreviation == null ? "" : abbreviation;
    }

    /**
     * Put the province abbreviation
     */
    private static Map<String, String> PROVINCE_ABBREVIATION = new HashMap<>();

    /*
     * Put order status names and province’s abbreviation
     */
    static {
        // Must stay below the MAP_STATUS and PROVINCE_ABBREVIATION declarations: statics
        // initialize in textual order, and reading a field by simple name before its declaration
        // does not compile. Status keys run from "-1" to "12". Codes 1, 2, 5, 7, 8 and 10 all map
        // to 评估中, so a name does not identify one code.
        MAP_STATUS.put("-1", "已删除");
        MAP_STATUS.put("0", "待评估");
        MAP_STATUS.put("1", "评估中");
        MAP_STATUS.put("2", "评估中");
        MAP_STATUS.put("3", "已关闭");
        MAP_STATUS.put("4", "被退回");
        MAP_STATUS.put("5", "评估中");
        MAP_STATUS.put("6", "已评估");
        MAP_STATUS.put("7", "评估中");
        MAP_STATUS.put("8", "评估中");
        MAP_STATUS.put("9", "被拒评");
        MAP_STATUS.put("10", "评估中");
        // 11 is also ORDER_STATE_SPING's value; 12, like 5 and 10, has no ORDER_STATE_ constant in
        // this class.
        MAP_STATUS.put("11", "审批中");
        MAP_STATUS.put("12", "驳回关闭");
        // The province table holds 31 entries, each value a single character; names not listed
        // here return an empty string from the lookup method.
        PROVINCE_ABBREVIATION.put("北京", "京");
        PROVINCE_ABBREVIATION.put("天津", "津");
        PROVINCE_ABBREVIATION.put("河北", "冀");
        PROVINCE_ABBREVIATION.put("山西", "晋");
        PROVINCE_ABBREVIATION.put("内蒙古", "蒙");
        PROVINCE_ABBREVIATION.put("辽宁", "辽");
        PROVINCE_ABBREVIATION.put("吉林", "吉");
        PROVINCE_ABBREVIATION.put("黑龙江", "黑");
        PROVINCE_ABBREVIATION.put("上海", "沪");
        PROVINCE_ABBREVIATION.put("江苏", "苏");
        PROVINCE_ABBREVIATION.put("浙江", "浙");
        PROVINCE_ABBREVIATION.put("安徽", "皖");
        PROVINCE_ABBREVIATION.put("福建", "闽");
        PROVINCE_ABBREVIATION.put("江西", "赣");
        PROVINCE_ABBREVIATION.put("山东", "鲁");
        PROVINCE_ABBREVIATION.put("河南", "豫");
        PROVINCE_ABBREVIATION.put("湖北", "鄂");
        PROVINCE_ABBREVIATION.put("湖南", "湘");
        PROVINCE_ABBREVIATION.put("广东", "粤");
        PROVINCE_ABBREVIATION.put("广西", "桂");
        PROVINCE_ABBREVIATION.put("海南", "琼");
        PROVINCE_ABBREVIATION.put("四川", "川");
        PROVINCE_ABBREVIATION.put("贵州", "贵");
        PROVINCE_ABBREVIATION.put("云南", "云");
        PROVINCE_ABBREVIATION.put("重庆", "渝");
        PROVINCE_ABBREVIATION.put("西藏", "藏");
        PROVINCE_ABBREVIATION.put("陕西", "陕");
        PROVINCE_ABBREVIATION.put("甘肃", "甘");
        PROVINCE_ABBREVIATION.put("青海", "青");
        PROVINCE_ABBREVIATION.put("宁夏", "宁");
        PROVINCE_ABBREVIATION.put("新疆", "新");
    }

    public static final String SELECT_LOCAL_PHOTOS_EXTRA_KEY = "selectPhotoExtra";

    public static final String activity_radio="activity_radio";
    public static final String activity_radioGroup="activity_radioGroup";
    public static final String activity_radio_pos="activity_radio_pos";
    public static final String activity_radio_title="activity_radio_title";

    /**
     *  本地跳转Key
     */

    public static final String SELECT_LOCAL_PHOTOS = "localPhotos";

    public static final String SELECT_LOCAL_PHOTOS_TITLE = "localPhotosTitle";

    public static final String SELECT_LOCAL_PHOTOS_ISLOCK_PHOTO_SAMPLE_KEY = "isLockPhotoSample";

    public static final String IS_SPECIAL_PIC_REQUIRED = "is.special.pic.required";

    public static final String ORDER_ITEM_BACK_REASON = "order.item.back.reason";

    /**
     * Optional picture ids counted up from 500 stay below MORE_PIC_MIN_INDEX (10000) for the first
     * 9500 ids, which keeps the two ranges apart.
     */
    public static final int OPTIONAL_PIC_BASE_ID = 500;
    public static final int REQ_CODE_ZHUCERIQI_XZ = 1808; //注册日期选择
    public static final int REQ_CODE_CHUCHANGRIQI_XZ = 1809; //出厂日期选择
    /**
     * With 1801, 1808 and 1809 added, no two REQ_CODE_ constants in this class share a value.
     */
    public static final int REQ_CODE_SHIYONG_XZ = 1801;//使用性质选择

}
