package com.garlanix.jcpt.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.garlanix.jcpt.BuildConfig;
import com.garlanix.jcpt.Utils.ErrorLogUtils;
import com.garlanix.jcpt.Utils.location.MyLocationInfo;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.network.CommonParamsInterceptor;
import com.garlanix.jcpt.data.network.HttpService;
import com.garlanix.jcpt.data.network.ImageDmiService;
import com.garlanix.jcpt.data.network.TempService;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.data.vo.BurAllowBean;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.SpecialConfiguration;
import com.garlanix.jcpt.data.vo.TaskTypeConfig;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.video.videoplayer.vo.Video;
import com.garlanix.jcpt.service.AppRunningStatusCallbacks;
import com.garlanix.jcpt.service.MyPushMessageService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Application: global state of the app (logged-in user, product types, special
 * configuration, network state, file paths) and the Retrofit services every DataManager call
 * goes through.
 * <p>
 * Services and hosts: httpService and tempService on BuildConfig.BASE_URL (the .ashx / old /api
 * server), apiService and LogupService on BuildConfig.API_URL, JCPTHttpService on
 * BuildConfig.JCPT_URL, globalHttpService (car library, plate lookup) on BuildConfig.CAR_LIB_URL,
 * imageDmiService on BuildConfig.IMAGE_DMI. The system property "jcpt.server" (e.g.
 * http://127.0.0.1:8080) points all of them, and getHttpOrHttpsUrl, at one other host.
 */
public class AppContext extends Application {
    private static final String KEY_USER = "User";
    private static final String KEY_UAT = "uatKey";

    private static AppContext instance;

    //文件路径（应用外部文件目录下）
    public static String NEW_ROOT_PATH;
    public static String FILE_PATH;
    public static String DATA_RESOURCES_PATH;
    //安装包下载目录，以分隔符结尾
    public static String savePath;

    //网络状态：isWifi 0 WiFi，1 无网络，2 移动网络
    public static boolean isNetWork = true;
    public static int isWifi = 0;
    public static boolean isShowToast;

    //拍照示例图
    public static List<BigPicData.DataBean> dataList = new ArrayList<>();
    //定位信息，随订单参数一起提交
    public static Map<String, String> loctionMaps = new HashMap<>();
    public static List<Video> videos = new ArrayList<>();
    public static List<BurAllowBean.Obj> ocrList;
    public static int productTypeId;

    //提交时记录的配置，写入错误日志
    public static String ConfigType;
    public static String productType;
    public static String certificationPhotoList;
    public static String certificationMorePhotoList;
    public static String realPhotoList;
    public static String specialPhotoList;
    public static String optionalPhotoList;

    //当前请求（接口、参数、返回），写入错误日志
    public static String curRequestInterface;
    public static String requestAndResponse;
    public static Map<String, String> requestParamsMap;

    //首页各区块尺寸(px)，按 375 宽的设计稿换算
    public static float heads_H;
    public static float middle_item_H;
    public static float middle_martop_H;
    public static float middle_button_martop_H;
    public static float middle_item_martop_H;
    public static float bottom_1_H;
    public static float bottom_1_martop_H;
    public static float bottom_2_H;

    public static HttpService httpService;
    public static HttpService apiService;
    public static HttpService JCPTHttpService;
    public static HttpService globalHttpService;
    public static HttpService LogupService;
    public static TempService tempService;
    public static ImageDmiService imageDmiService;

    private static String uatKey;

    private User user;
    private String userJson;
    private ProductTypeData productTypeData;
    private SpecialConfiguration specialConfiguration;
    private final List<String> popIds = new ArrayList<>();

    public static AppContext getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A new Application is a new process: no state of an earlier one carries over.
        uatKey = null;
        dataList = new ArrayList<>();
        loctionMaps = new HashMap<>();
        videos = new ArrayList<>();
        ocrList = null;
        productTypeId = 0;
        curRequestInterface = null;
        clearRequestParams();
        registerActivityLifecycleCallbacks(new AppRunningStatusCallbacks());
        initFile();
        initCacheDir();
        ErrorLogUtils.getInstance().init(this);
        Fresco.initialize(this);
        initScreenSizes();
        initNetworkState();
        initHttp();
    }

    /**
     * Screens also start activities through the application context (e.g. a home banner opening
     * its web page); such an activity needs a task of its own.
     */
    @Override
    public void startActivity(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.startActivity(intent);
    }

    // ---------------------------------------------------------------- network services

    /**
     * (Re)builds every Retrofit service. The hosts are the BuildConfig URLs, or the value of the
     * system property "jcpt.server" when it is set; the shared interceptor also reads that property
     * for each request, so setting it later still applies.
     */
    public void initHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(new CommonParamsInterceptor())
                .build();
        httpService = create(client, BuildConfig.BASE_URL, HttpService.class);
        tempService = create(client, BuildConfig.BASE_URL, TempService.class);
        apiService = create(client, BuildConfig.API_URL, HttpService.class);
        LogupService = create(client, BuildConfig.API_URL, HttpService.class);
        JCPTHttpService = create(client, BuildConfig.JCPT_URL, HttpService.class);
        globalHttpService = create(client, BuildConfig.CAR_LIB_URL, HttpService.class);
        imageDmiService = create(client, BuildConfig.IMAGE_DMI, ImageDmiService.class);
    }

    private static <T> T create(OkHttpClient client, String url, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl(url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * The value of the system property "jcpt.server" when set, else the given BuildConfig URL.
     */
    public static String serverUrl(String defaultUrl) {
        String server = System.getProperty(CommonParamsInterceptor.SERVER_PROPERTY);
        return server == null || server.trim().isEmpty() ? defaultUrl : server.trim();
    }

    /**
     * Full address of a page of the main (.ashx) server, e.g. "/APP/MPage/mAbout.html?version=".
     */
    public static String getHttpOrHttpsUrl(String path) {
        String base = serverUrl(BuildConfig.BASE_URL);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + path;
    }

    /**
     * Forgets the parameters and configuration recorded for the error log of the last submit.
     */
    public static void clearRequestParams() {
        requestParamsMap = null;
        requestAndResponse = null;
        ConfigType = null;
        productType = null;
        certificationPhotoList = null;
        certificationMorePhotoList = null;
        realPhotoList = null;
        specialPhotoList = null;
        optionalPhotoList = null;
    }

    /**
     * 灰度环境 key; empty when the account is not in a gray release. Kept across restarts.
     */
    public static String getUatKey() {
        if (uatKey == null && instance != null) {
            uatKey = ACache.get(instance).getAsString(KEY_UAT);
        }
        return uatKey == null ? "" : uatKey;
    }

    public static void setUatKey(String key) {
        uatKey = key == null ? "" : key;
        if (instance != null) {
            ACache.get(instance).put(KEY_UAT, uatKey);
        }
    }

    // ---------------------------------------------------------------- user

    /**
     * The logged-in user: the one cached as JSON under "User" in ACache (null once that entry is
     * removed, i.e. after logout). The object stays the same as long as the cached JSON does.
     */
    public synchronized User getUser_2() {
        String json = ACache.get(this).getAsString(KEY_USER);
        if (TextUtils.isEmpty(json)) {
            user = null;
            userJson = null;
            return null;
        }
        if (user == null || !json.equals(userJson)) {
            try {
                user = JSON.parseObject(json, User.class);
                userJson = json;
            } catch (Exception e) {
                e.printStackTrace();
                user = null;
                userJson = null;
            }
        }
        return user;
    }

    /**
     * Keeps the user in memory; callers then cache JSON.toJSONString(user) under "User".
     */
    public synchronized void setUser(User user) {
        this.user = user;
        this.userJson = user == null ? null : JSON.toJSONString(user);
    }

    public boolean isYxAccount() {
        User u = getUser_2();
        return u != null && u.isYiXin();
    }

    public boolean isShowCheckOrder() {
        User u = getUser_2();
        return u != null && "1".equals(u.getIsOrderCheck());
    }

    /**
     * True when the cached picture configuration ("pic.config") asks for big pictures
     * (picParameter 1).
     */
    public boolean isUseBigPic() {
        String json = ACache.get(this).getAsString(Constant.PIC_CONFIG);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            Object data = valueIgnoreCase(JSON.parseObject(json), "data");
            if (data instanceof JSONObject) {
                Object picParameter = valueIgnoreCase((JSONObject) data, "picParameter");
                return picParameter != null && "1".equals(String.valueOf(picParameter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static Object valueIgnoreCase(JSONObject object, String key) {
        if (object == null) {
            return null;
        }
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- product types, configuration

    public synchronized ProductTypeData getProductType() {
        if (productTypeData == null) {
            String json = ACache.get(this).getAsString(ProductTypeData.PRODUCT_TYPE);
            if (!TextUtils.isEmpty(json)) {
                try {
                    productTypeData = JSON.parseObject(json, ProductTypeData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return productTypeData;
    }

    public synchronized void setProductTypeData(ProductTypeData data) {
        productTypeData = data;
        if (data == null) {
            ACache.get(this).remove(ProductTypeData.PRODUCT_TYPE);
        } else {
            ACache.get(this).put(ProductTypeData.PRODUCT_TYPE, JSON.toJSONString(data));
        }
    }

    /**
     * Forgets the product types (logout, account switch), so they are loaded again.
     */
    public void setProductEmpty() {
        setProductTypeData(null);
    }

    public synchronized SpecialConfiguration getSpecialConfiguration() {
        if (specialConfiguration == null) {
            String json = ACache.get(this).getAsString(SpecialConfiguration.SPECIAL_CONFIGURATION);
            if (!TextUtils.isEmpty(json)) {
                try {
                    specialConfiguration = JSON.parseObject(json, SpecialConfiguration.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return specialConfiguration;
    }

    /**
     * Keeps the special configuration in memory and as JSON under
     * SpecialConfiguration.SPECIAL_CONFIGURATION.
     */
    public synchronized void setSpecialConfiguration(SpecialConfiguration configuration) {
        specialConfiguration = configuration;
        if (configuration == null) {
            ACache.get(this).remove(SpecialConfiguration.SPECIAL_CONFIGURATION);
        } else {
            ACache.get(this).put(SpecialConfiguration.SPECIAL_CONFIGURATION, JSON.toJSONString(configuration));
        }
    }

    /**
     * The online/offline task types of the special configuration, or null when none is loaded.
     */
    public TaskTypeConfig getTaskTypeConfig() {
        SpecialConfiguration configuration = getSpecialConfiguration();
        if (configuration == null || configuration.getData() == null) {
            return null;
        }
        return configuration.getData().getTaskTypeConfig();
    }

    // ---------------------------------------------------------------- push

    /**
     * Ids of the pushed tasks whose pop-up is still to be shown.
     */
    public List<String> getPopIds() {
        return popIds;
    }

    public void setPopIds(String taskId) {
        if (!TextUtils.isEmpty(taskId) && !popIds.contains(taskId)) {
            popIds.add(taskId);
        }
    }

    public String getJPushRid() {
        return JPushInterface.getRegistrationID(this);
    }

    /**
     * Binds this device's push tag to the logged-in user: the user id, or user id + phone number
     * when the account may change its phone number.
     */
    public void setJpushTags() {
        User u = getUser_2();
        if (u == null) {
            return;
        }
        Set<String> tags = new HashSet<>();
        if ("0".equals(u.getCanChangeTel())) {
            tags.add(String.valueOf(u.getUserId()));
        } else if (!TextUtils.isEmpty(u.getTelephone())) {
            tags.add(String.valueOf(u.getUserId()) + u.getTelephone());
        }
        if (!tags.isEmpty()) {
            JPushInterface.setTags(this, MyPushMessageService.TAG_SET, tags);
        }
    }

    // ---------------------------------------------------------------- location

    /**
     * Keeps the last location as the order parameters latitude, longitude, address, province,
     * city, cityCode and adCode.
     */
    public static void setLocationInfo(MyLocationInfo info) {
        Map<String, String> map = new HashMap<>();
        if (info != null) {
            map.put("latitude", String.valueOf(info.getLatitude()));
            map.put("longitude", String.valueOf(info.getLongitude()));
            map.put("address", nonNull(info.getAdress()));
            map.put("province", nonNull(info.getProvince()));
            map.put("city", nonNull(info.getCity()));
            map.put("cityCode", nonNull(info.getCityCode()));
            map.put("adCode", nonNull(info.getAdCode()));
        }
        loctionMaps = map;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    // ---------------------------------------------------------------- files

    /**
     * Sets the app's folders under its external files dir (internal files dir when there is no
     * external storage) and creates them.
     */
    public void initFile() {
        File base = getExternalFilesDir(null);
        if (base == null) {
            base = getFilesDir();
        }
        NEW_ROOT_PATH = new File(base, "JZGOrg").getAbsolutePath();
        FILE_PATH = NEW_ROOT_PATH + File.separator + "file";
        DATA_RESOURCES_PATH = NEW_ROOT_PATH + File.separator + "DataResources";
        for (String path : new String[]{NEW_ROOT_PATH, FILE_PATH, DATA_RESOURCES_PATH, getJzgCrashDir()}) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /**
     * Sets and creates savePath, the folder update packages are downloaded to.
     */
    public void initCacheDir() {
        File base = getExternalCacheDir();
        if (base == null) {
            base = getCacheDir();
        }
        File dir = new File(base, "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        savePath = dir.getAbsolutePath() + File.separator;
    }

    /**
     * Folder of the error logs.
     */
    public String getJzgCrashDir() {
        if (NEW_ROOT_PATH == null) {
            initFile();
        }
        return NEW_ROOT_PATH + File.separator + "JzgCrash";
    }

    // ---------------------------------------------------------------- screen, network state

    private void initScreenSizes() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float unit = Math.min(metrics.widthPixels, metrics.heightPixels) / 375f;
        heads_H = 220 * unit;
        middle_item_H = 195 * unit;
        middle_martop_H = 45 * unit;
        middle_button_martop_H = 15 * unit;
        middle_item_martop_H = 10 * unit;
        bottom_1_H = 110 * unit;
        bottom_1_martop_H = 10 * unit;
        bottom_2_H = 77 * unit;
    }

    private void initNetworkState() {
        updateNetworkState();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNetworkState();
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void updateNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        isNetWork = info != null && info.isConnected();
        if (!isNetWork) {
            isWifi = 1;
        } else {
            isWifi = info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 2;
        }
    }
}
