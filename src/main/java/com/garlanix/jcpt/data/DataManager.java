/*
 * Routes the app's network calls through one shared instance. Each method picks one of several
 * service objects held in static AppContext fields and returns that service's rx Observable
 * without subscribing to it. Most methods pass a caller-built parameter map straight through.
 * Others build the map from a few arguments and pass it through EncryptNewUtils.encryptParams
 * first. The file-upload methods wrap a local file in a multipart RequestBody, add the body public
 * parameters from EncryptNewUtils, and store the plain parameter map in the shared
 * AppContext.requestParamsMap before returning. The two upLoadTaskData overloads choose the
 * endpoint from a task type number or a SubmitType value.
 */
package com.garlanix.jcpt.data;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.SubmitType;
import com.garlanix.jcpt.Utils.UIUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.network.BaseResponse1;
import com.garlanix.jcpt.data.network.UploadRequestBody;
import com.garlanix.jcpt.data.vo.AccountState;
import com.garlanix.jcpt.data.vo.AddTaskResultData;
import com.garlanix.jcpt.data.vo.BackPopData;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.data.vo.BurAllowBean;
import com.garlanix.jcpt.data.vo.BurBean;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.CarDetails183;
import com.garlanix.jcpt.data.vo.CarDetailsNew;
import com.garlanix.jcpt.data.vo.CarFuelBean;
import com.garlanix.jcpt.data.vo.CarHistoryBean;
import com.garlanix.jcpt.data.vo.CarHistoryListBean;
import com.garlanix.jcpt.data.vo.CarModel;
import com.garlanix.jcpt.data.vo.CarServiceBean;
import com.garlanix.jcpt.data.vo.CityBean;
import com.garlanix.jcpt.data.vo.CityIdVo;
import com.garlanix.jcpt.data.vo.CityList;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.data.vo.DetailsFixBean;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.HomeViewConfigBean;
import com.garlanix.jcpt.data.vo.JygzBean;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.LatestOrderStatus;
import com.garlanix.jcpt.data.vo.MainPage;
import com.garlanix.jcpt.data.vo.MakeList;
import com.garlanix.jcpt.data.vo.ManageAccountBean;
import com.garlanix.jcpt.data.vo.MessageData;
import com.garlanix.jcpt.data.vo.MessageTotal;
import com.garlanix.jcpt.data.vo.ModelList;
import com.garlanix.jcpt.data.vo.OrderStatus;
import com.garlanix.jcpt.data.vo.PicConfig;
import com.garlanix.jcpt.data.vo.PicZipData;
import com.garlanix.jcpt.data.vo.Plate2CityBean;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.ProgrammeData;
import com.garlanix.jcpt.data.vo.ProvinceList;
import com.garlanix.jcpt.data.vo.PushMessageBean;
import com.garlanix.jcpt.data.vo.ReconsiderationDetail;
import com.garlanix.jcpt.data.vo.SourceData;
import com.garlanix.jcpt.data.vo.SpecialConfiguration;
import com.garlanix.jcpt.data.vo.StatisticsData;
import com.garlanix.jcpt.data.vo.SubAccountCount;
import com.garlanix.jcpt.data.vo.SystemNotifyBean;
import com.garlanix.jcpt.data.vo.TouXiangInfo;
import com.garlanix.jcpt.data.vo.UpLoadImageData;
import com.garlanix.jcpt.data.vo.UpLoadVinImageData;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.data.vo.UploadSuccessData;
import com.garlanix.jcpt.data.vo.UploadVideoData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;
import com.garlanix.jcpt.data.vo.YGphotoData;
import com.garlanix.jcpt.data.vo.account.AccountGroup2MemberInfoVo;
import com.garlanix.jcpt.data.vo.account.AccountGroupInfoVo;
import com.garlanix.jcpt.data.vo.account.AccountInfoVo;
import com.garlanix.jcpt.data.vo.account.AccountManagerVo;
import com.garlanix.jcpt.data.vo.account.AccountNewGroupVo;
import com.garlanix.jcpt.data.vo.account.AccountParentVo;
import com.garlanix.jcpt.data.vo.account.HGInfoBean;
import com.garlanix.jcpt.data.vo.carbrand.ChooseCarMake;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeResult;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleResult;
import com.garlanix.jcpt.data.vo.config.BrandSelectConfig;
import com.garlanix.jcpt.data.vo.notice.OrderNoticeBean;
import com.garlanix.jcpt.data.vo.photo.FieldRatioBean;
import com.garlanix.jcpt.data.vo.valuation.QuickValuationModel;
import com.garlanix.jcpt.listener.uploadwithprogress.ProgressListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * No method here stores results; each returns whatever the chosen service method returns. Besides
 * AppContext.requestParamsMap, the upload methods also write a file part into the map the caller
 * passes in.
 */
public class DataManager {
    private static final String TAG = "DataManager";
    /**
     * Built eagerly when the class is initialized, so getInstance only returns it and every caller
     * shares the same object.
     */
    private static DataManager dataManager = new DataManager();

    /**
     * Private so other classes cannot call new DataManager() and get a second instance.
     */
    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        return dataManager;
    }

    /**
     * Sends the caller's map to httpService.login unchanged. Unlike the id-based methods further
     * down, nothing passes through EncryptNewUtils here, so any parameter the request needs has to
     * come from the caller.
     */
    public Observable<User> login(Map<String, String> map) {
        return AppContext.httpService.login(map);
    }

    //获取用户账号ID
    public Observable<User> getUatKey(Map<String, String> map) {
        // Uses the same service object and map handling as login, and also yields a User.
        return AppContext.httpService.getUatKey(map);
    }

    //获取手机验证码
    public Observable<BaseObject> getPhoneVerificationCode(Map<String, String> map) {
        // Pass-through to httpService; the same map reference is handed on without changes.
        return AppContext.httpService.getPhoneVerificationCode(map);
    }

    //绑定手机
    public Observable<BaseObject> bindPhone(Map<String, String> map) {
        // The service method name differs from this one: bindPhone forwards to bindPhoneAndDev.
        return AppContext.httpService.bindPhoneAndDev(map);
    }

    public Observable<BaseObject> updateNickName(Map<String, String> map) {
        // Forwards to httpService.updateNickname, whose name differs in case from this method.
        return AppContext.httpService.updateNickname(map);
    }

    /**
     * Builds a two-map request for a profile picture: map holds the plain string fields, and parts
     * holds the multipart bodies that are actually sent.
     */
    public Observable<TouXiangInfo> updateImage(String path) {
        // No existence check is made; the File is only wrapped here.
        File file = new File(path);

        Map<String, String> map = new HashMap<>();
        // op goes into the plain map here and into parts as a text body below, so both maps carry
        // the same value.
        map.put("op", "editHeadPic");
        // Public parameters are merged after op is set, so a public parameter named op would
        // replace it in map.
        Map<String, String> params = EncryptNewUtils.generatePublicParams();
        map.putAll(params);

        // Sent as image/png whatever the file's actual format.
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody op = RequestBody.create(MediaType.parse("text/plain"), "editHeadPic");

        Map<String, RequestBody> parts = new HashMap<>();
        // The key closes a quoted name and adds a filename attribute. For a file named a.png the
        // key is image"; filename="a.png, so a header that puts the key between quotes names the
        // part image and the file a.png.
        parts.put("image\"; filename=\"" + file.getName(), reqFile);
        parts.put("op", op);
        // The body public parameters are built from the plain map, so every field must already be
        // in map before this call. They are added to parts last, so they replace any part with the
        // same key.
        Map<String, RequestBody> bodyPublicParams = EncryptNewUtils.generateBodyPublicParams(map);
        parts.putAll(bodyPublicParams);

        // Set only after generateBodyPublicParams has read map. It is a shared static, so the next
        // upload method that assigns it replaces this value.
        AppContext.requestParamsMap = map;

        //编辑用户资料
        return AppContext.httpService.updateImage(parts);
    }

    /**
     * Brand, model and model-list lookups go to globalHttpService rather than httpService.
     */
    public Observable<MakeList> loadBrand(Map<String, String> map) {
        return AppContext.globalHttpService.loadBrand(map);
    }

    public Observable<ModelList> loadModel(Map<String, String> map) {
        return AppContext.globalHttpService.loadModel(map);
    }

    public Observable<List<CarModel>> loadModels(Map<String, String> map) {
        // loadModels forwards to getMakeModelStyleAll and yields the list directly, with no
        // wrapper type.
        return AppContext.globalHttpService.getMakeModelStyleAll(map);
    }

    public Observable<ProvinceList> loadProvince(Map<String, String> map) {
        // The province and city loaders come in pairs: the load and loadAll variants call separate
        // service methods with the same result types.
        return AppContext.httpService.loadProvince(map);
    }

    public Observable<ProvinceList> loadAllProvince(Map<String, String> map) {
        return AppContext.httpService.loadAllProvince(map);
    }

    public Observable<CityList> loadCity(Map<String, String> map) {
        return AppContext.httpService.loadCity(map);
    }

    public Observable<CityList> loadAllCity(Map<String, String> map) {
        return AppContext.httpService.loadAllCity(map);
    }


    /**
     * Builds the map itself from the task id plus the fixed type value details, then sends the map
     * that encryptParams returns.
     */
    public Observable<CarDetails18> loadDetailData(String taskid) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskid);
        map.put("type", "details");
        // map is reassigned, so the service receives encryptParams' result; the HashMap built
        // above is only its input.
        map = EncryptNewUtils.encryptParams(map);
        // The service method is spelled loadDeatilData, and this method maps onto it.
        return AppContext.httpService.loadDeatilData(map);
    }

    /**
     * Same steps as loadDetailData, but the id goes under the key id rather than taskId, and the
     * call goes to apiService with a BaseResponse wrapper.
     */
    public Observable<BaseResponse<CarDetailsNew>> getTaskDetail(String taskid) {
        Map<String, String> map = new HashMap<>();
        map.put("id", taskid);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.apiService.getTaskDetail(map);
    }

    /**
     * Same map shape as getTaskDetail; only the service method and result type differ.
     */
    public Observable<BaseResponse<DetailsFixBean>> getTaskFixDetail(String taskid) {
        Map<String, String> map = new HashMap<>();
        map.put("id", taskid);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.apiService.getTaskFixDetail(map);
    }

    /**
     * chongFa, closeOrder and deleteOrder each send a one-key taskId map through encryptParams to
     * their own httpService method.
     */
    public Observable<BaseObject> chongFa(String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.chongFa(map);
    }

    public Observable<BaseObject> closeOrder(String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.closeOrder(map);
    }

    public Observable<BaseObject> deleteOrder(String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.deleteOrder(map);
    }


    /**
     * Unlike the task-id methods, the single field here is op, taken from the caller.
     */
    public Observable<SourceData> loadSourceData(String op) {
        Map<String, String> map = new HashMap<>();
        map.put("op", op);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.loadSourceData(map);
    }

    /**
     * 获取未评论的数据
     *
     * @param map
     * @return
     */
    public Observable<EvaluationData> loadEvaluationData(Map<String, String> map) {
        // The caller's map goes through without encryptParams, like the other map-taking methods
        // in this class.
        return AppContext.httpService.loadEvaluationData(map);
    }

    /**
     * 获取消息列表
     *
     * @param map
     * @return
     */
    public Observable<MessageData> loadMessageData(Map<String, String> map) {
        return AppContext.httpService.loadMessageData(map);
    }

    /**
     * System notices go to apiService, while the message list above goes to httpService.
     */
    public Observable<SystemNotifyBean> loadSystemNotifyData(Map<String, String> map) {
        return AppContext.apiService.loadSystemNotifyData(map);
    }

    /**
     * 获取最新订单状态
     *
     * @param map
     * @return
     */
    public Observable<LatestOrderStatus> loadLatestOrderStatus(Map<String, String> map) {
        return AppContext.httpService.loadLatestOrderStatus(map);
    }


    /**
     * Statistics and big-picture data both use httpService with the caller's map as given.
     */
    public Observable<StatisticsData> loadStatisticData(Map<String, String> map) {
        return AppContext.httpService.loadStatisticData(map);
    }

    public Observable<BigPicData> loadBigPicDataData(Map<String, String> map) {
        return AppContext.httpService.loadBigPicDataData(map);
    }

    public Observable<BaseResponse<ProductTypeData>> getProductTypeConfig(Map<String, String> map) {
        // Returns ProductTypeData wrapped in BaseResponse from apiService; loadProductType further
        // down returns it unwrapped from httpService.
        return AppContext.apiService.getProductTypeConfig(map);
    }

    public Observable<ManageAccountBean> getManageAccountData(Map<String, String> map) {
        return AppContext.httpService.getManageAccountData(map);
    }


    /**
     * Uploads a VIN photo. The plain fields go into map for the body public parameters, and the
     * same values go into parts as text bodies.
     */
    public Observable<UpLoadVinImageData> UploadVinImage(String path, String itemid, String carid) {

        Map<String, String> map = new HashMap<>();
        // Public parameters are added first and the fixed fields after. If a public parameter
        // shares a key with itemid, carid, from or type0_name, the field set here wins.
        map.putAll(EncryptNewUtils.generatePublicParams());
        map.put("itemid", itemid);
        map.put("carid", carid);
        map.put("from", "android");
        map.put("type0_name", "pic");
        // Sent as image/jpeg, unlike the image/png type used by UploadImage and updateImage.
        File file = new File(path);
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        RequestBody itemid1 = RequestBody.create(MediaType.parse("text/plain"), itemid);
        RequestBody carid1 = RequestBody.create(MediaType.parse("text/plain"), carid);
        RequestBody from1 = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "pic");

        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("image\"; filename=\"" + file.getName(), reqFile);
        parts.put("itemid", itemid1);
        parts.put("carId", carid1);
        parts.put("from", from1);
        parts.put("type0_name", type);
        Map<String, RequestBody> bodyPublicParams = EncryptNewUtils.generateBodyPublicParams(map);
        parts.putAll(bodyPublicParams);
        // Logs under the tag pk whatever UIUtils.getUrl builds from the plain map, before the map
        // is stored.
        LogUtil.e("pk", UIUtils.getUrl(map));
        // Same shared assignment as in updateImage; this upload's map replaces any earlier one.
        AppContext.requestParamsMap = map;
        // VIN and general image uploads go to tempService, not httpService.
        return AppContext.tempService.UpLoadVinImage(parts);
    }

    //图片新
    public Observable<UpLoadImageData> UploadImage(String path, String itemid, String carid) {

        // Follows the UploadVinImage steps with only itemid and carid as extra fields, an
        // image/png media type and no logging.
        Map<String, String> map = new HashMap<>();
        map.putAll(EncryptNewUtils.generatePublicParams());
        map.put("itemid", itemid);
        map.put("carid", carid);
        File file = new File(path);
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody itemid1 = RequestBody.create(MediaType.parse("text/plain"), itemid);
        RequestBody carid1 = RequestBody.create(MediaType.parse("text/plain"), carid);

        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("image\"; filename=\"" + file.getName(), reqFile);
        parts.put("itemid", itemid1);
        parts.put("carId", carid1);
        Map<String, RequestBody> bodyPublicParams = EncryptNewUtils.generateBodyPublicParams(map);
        parts.putAll(bodyPublicParams);
        AppContext.requestParamsMap = map;
        return AppContext.tempService.UpLoadImage(parts);
    }

    public Observable<MainPage> getMainPageInfo(Map<String, String> map) {
        return AppContext.httpService.getMainPageInfo(map);
    }

    /**
     * 提交订单
     *
     * @param map
     * @return
     */
    public Observable<AddTaskResultData> KsSubmitData(Map<String, String> map) {
        // The caller's map is the input to encryptParams, and the service receives the returned
        // map.
        Map<String, String> encryptMap = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.KsSubmitData(encryptMap);
    }

    public Observable<AddTaskResultData> submitModify9(Map<String, String> map) {
        // Same handling as KsSubmitData with a different httpService endpoint.
        Map<String, String> encryptMap = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.submitModify9(encryptMap);
    }

    /**
     * op and np are placed under OldPassword and NewPassword before the map passes through
     * encryptParams.
     */
    public Observable<BaseObject> changePd(String op, String np) {
        Map<String, String> map = new HashMap<>();
        map.put("OldPassword", op);
        map.put("NewPassword", np);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.changePd(map);
    }

    /**
     * Forwards to OrderStatusData; this method's name and the service method's name differ.
     */
    public Observable<OrderStatus> OperationData(String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.OrderStatusData(map);
    }


    /**
     * Uses the map returned by generatePublicParams directly instead of copying it into a new
     * HashMap, and that same map object is stored in requestParamsMap.
     */
    public Observable<UploadVideoData> UploadVideo(String path) {
        Map<String, String> map = EncryptNewUtils.generatePublicParams();
        File file = new File(path);
        // Sent as application/octet-stream under the part name application.
        RequestBody reqFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("application\"; filename=\"" + file.getName(), reqFile);
        Map<String, RequestBody> bodyPublicParams = EncryptNewUtils.generateBodyPublicParams(map);
        parts.putAll(bodyPublicParams);

        AppContext.requestParamsMap = map;
        return AppContext.tempService.UpLoadVideo(parts);
    }

    /**
     * 上传压缩包
     *
     * @param map
     * @param path
     * @param taskType
     * @return
     */
    public Observable<UploadSuccessData> upLoadTaskData(Map<String, RequestBody> map, String path, int taskType, final ProgressListener listener) {
        // The file part is added only when path is non-empty; with an empty or null path the
        // caller's map is sent without it. The part is put into the caller's own map, so the
        // caller sees the added entry after this returns.
        if (!TextUtils.isEmpty(path)) {
            File zipFile = new File(path);
            // This overload makes no existence check. File.length() returns 0 for a file that does
            // not exist, which only skips the size log; the part is still added.
            long length = zipFile.length();
            if (length > 0) {

                // Integer division truncates: a 5,500,000-byte file logs 5 MB, and anything under
                // 1,048,576 bytes logs 0 MB.
                Log.e("uploadfile", "zipFile = " + zipFile.length() / (1024 * 1024) + " MB");
            }
            // The listener is handed only to UploadRequestBody together with the file; this method
            // never calls it.
            RequestBody reqFile = new UploadRequestBody(MediaType.parse("application/x-zip-compressed"), zipFile, listener);
            map.put("application\"; filename=\"" + zipFile.getName(), reqFile);
        }
        // Branches are tested in order, so a value matching this first list goes to upLoadTaskData
        // even if a DefaultDataFactory constant equalled 9, 300 or -100. For example, taskType 180
        // goes to upLoadTaskData, 9 to upLoadTaskNine, 300 to upLoadTaskYXKG, and an unlisted
        // value such as 1 to upLoadOtherTaskData.
        if (taskType == 18 || taskType == 180 || taskType == DefaultDataFactory.TASK_TYPE_SYC_FZK || taskType == DefaultDataFactory.TASK_TYPE_SYC_ZKWG || taskType == DefaultDataFactory.TASK_TYPE_SYC_ZKYG) {
            return AppContext.tempService.upLoadTaskData(map);
        } else if (taskType == 9) {
            return AppContext.tempService.upLoadTaskNine(map);
        } else if (taskType == 300) {
            return AppContext.tempService.upLoadTaskYXKG(map);
        } else if (taskType == -100) {//复议
            return AppContext.tempService.upLoadReconTaskData(map);
        } else {
            return AppContext.tempService.upLoadOtherTaskData(map);
        }
    }

    /**
     * Picks an apiService endpoint by SubmitType instead of a number, checks that the file exists
     * before adding it, and names the part file with a multipart/form-data type.
     */
    public Observable<BaseResponse<Object>> upLoadTaskData(Map<String, RequestBody> map, String path, SubmitType type, ProgressListener listener) {
        if (!TextUtils.isEmpty(path)) {
            // A path that names no existing file is skipped without any log, and the request is
            // sent without a file part.
            if (FileUtils.isFileExists(path)) {
                File zipFile = new File(path);
                long length = zipFile.length();
                if (length > 0) {
                    Log.e("uploadfile", "zipFile = " + zipFile.length() / (1024 * 1024) + " MB");
                }
                RequestBody reqFile = new UploadRequestBody(MediaType.parse("multipart/form-data"), zipFile, listener);
                map.put("file\"; filename=\"" + zipFile.getName(), reqFile);
            }
        }
        // This first assignment is the default: CG and any SubmitType value without a case keep
        // routineSubmit. A null type makes the switch throw NullPointerException.
        Observable<BaseResponse<Object>> observable = AppContext.apiService.routineSubmit(map);
        switch (type) {
            case CG:
                observable = AppContext.apiService.routineSubmit(map);
                break;
            case KG:
                observable = AppContext.apiService.kgSubmit(map);
                break;
            case JP:
                observable = AppContext.apiService.preciseSaveSubmit(map);
                break;
            case FY:
                observable = AppContext.apiService.reconsiderSubmit(map);
                break;
            // TH and JPP both map to returnOrRefusSubmit.
            case TH:
                observable = AppContext.apiService.returnOrRefusSubmit(map);
                break;
            case JPP:
                observable = AppContext.apiService.returnOrRefusSubmit(map);
                break;
            case SYCXC:
                observable = AppContext.apiService.createOrderNewCar(map);
                break;
            default:
        }
        return observable;
    }

    /**
     * Sends a log archive to LogupService. The file goes in under the part name uploadFile only
     * when the path is non-empty and the file exists.
     */
    public Observable<BaseResponse<Object>> upLoadLogData(Map<String, RequestBody> map, String path, final ProgressListener listener) {
        if (!TextUtils.isEmpty(path)) {
            if (FileUtils.isFileExists(path)) {
                File LogzipFile = new File(path);
                // For a 2,621,440-byte file the three lines log 2 MB, 2560 KB and 2621440 B. An
                // empty file logs nothing but is still attached.
                if (LogzipFile.length() > 0) {
                    Log.e("upLogData", "LogzipFile = " + LogzipFile.length() / (1024 * 1024) + " MB");
                    Log.e("upLogData", "LogzipFile = " + LogzipFile.length() / 1024 + " KB");
                    Log.e("upLogData", "LogzipFile = " + LogzipFile.length() + " B");
                }
                RequestBody Logreq = new UploadRequestBody(MediaType.parse("multipart/form-data"), LogzipFile, listener);
                map.put("uploadFile\"; filename=\"" + LogzipFile.getName(), Logreq);
            }
        }
        return AppContext.LogupService.upLogData(map);
    }


    // 上传订单（快速采集）
    public Observable<BaseObject> uploadQuickTaskData(Map<String, String> map) {
        // Quick-collection and offline uploads send plain string maps to httpService, not the
        // multipart path of upLoadTaskData.
        return AppContext.httpService.upLoadQuickTaskData(map);
    }

    // 上传离线订单（直接提交给服务器）
    public Observable<BaseObject> upLoadOfflineTaskData(Map<String, String> map) {
        return AppContext.httpService.upLoadOfflineData(map);
    }

    // 修改帐号手机号
    public Observable<BaseObject> changePhoneNumber(String oldTelephone, String newTelephone, String proving) {
        // The three values go under oldTelephone, newTelephone and provingNo, and the map returned
        // by encryptParams is what is sent.
        Map<String, String> map = new HashMap<>();
        map.put("oldTelephone", oldTelephone);
        map.put("newTelephone", newTelephone);
        map.put("provingNo", proving);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.changePhoneNumber(map);
    }

    // 检测子账号状态
    public Observable<AccountState> checkAccountState(Map<String, String> map) {
        return AppContext.httpService.checkAccountState(map);
    }

    // 修改子账号密码
    public Observable<BaseObject> changeAccountPwd(Map<String, String> map) {
        return AppContext.httpService.changeAccountPwd(map);
    }

    // 获取下级帐号计数
    public Observable<SubAccountCount> getSubordinatesCount(Map<String, String> map) {
        return AppContext.httpService.getSubordinatesCount(map);
    }

    // 去订单审核中查找相同vin号订单
    public Observable<BaseObject> checkVinIsRepeat(Map<String, String> map) {
        // Forwards to isVinRepeat; the result is a plain BaseObject.
        return AppContext.httpService.isVinRepeat(map);
    }

    public Observable<PicZipData> isUpdataZip(Map<String, String> map) {
        return AppContext.httpService.isUpdataZip(map);
    }


    public Observable<SpecialConfiguration> loadSpecialConfiguration(Map<String, String> map) {
        return AppContext.httpService.loadSpecialConfiguration(map);
    }

    // 获取未完成订单
    public Observable<CarDetails183> GetBackDetail(String taskId) {
        // Same one-key taskId map and encryptParams step as the other order methods, but it yields
        // CarDetails183.
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map = EncryptNewUtils.encryptParams(map);
        return AppContext.httpService.GetBackDetail(map);
    }

    // 获取未完成订单
    public Observable<BackPopData> getBackPopData(Map<String, String> map) {
        // Takes the caller's map as given and yields BackPopData, unlike GetBackDetail, which
        // builds its own map.
        return AppContext.httpService.GetBackPopData(map);
    }

    // 获取拍照参数
    public Observable<PicConfig> getPicParameter(Map<String, String> map) {
        return AppContext.httpService.getPicParameter(map);
    }

    // 水印相机白名单
    public Observable<VinWhiteListEntity> queryWhiteList(Map<String, String> map) {
        return AppContext.httpService.queryWhiteList(map);
    }

    /**
     * The three checkParams variants differ only in the apiService method they call; each returns
     * a raw BaseResponse with no type argument.
     */
    public Observable<BaseResponse> checkParams(Map<String, String> map) {//常规订单
        return AppContext.apiService.checkParams(map);
    }

    public Observable<BaseResponse> checkParamsKG(Map<String, String> map) {//快估订单
        return AppContext.apiService.checkParamsKG(map);
    }

    public Observable<BaseResponse> checkParamsSYC(Map<String, String> map) {//首页
        return AppContext.apiService.checkParamsSYC(map);
    }

    //获取车辆配置信息
    public Observable<BaseResponse<List<CarServiceBean.CarServiceItem>>> getCarServiceEnum(Map<String, String> map) {
        // The lookups for services, colors and fuel types all go to apiService and return lists
        // inside BaseResponse.
        return AppContext.apiService.getCarServiceEnum(map);
    }

    //获取颜色信息
    public Observable<BaseResponse<List<CarColorBean>>> getColorEnum(Map<String, String> map) {
        return AppContext.apiService.getColorEnum(map);
    }

    //获取拍照规则
    public Observable<BaseResponse<ProgrammeData>> getPicProgramme(Map<String, String> map) {
        // getPicProgramme and getYGPicProgramme return the same ProgrammeData type from separate
        // endpoints.
        return AppContext.apiService.getPicProgramme(map);
    }

    //获取拍照规则
    public Observable<BaseResponse<ProgrammeData>> getYGPicProgramme(Map<String, String> map) {
        return AppContext.apiService.getYGPicProgramme(map);
    }

    //获取拍照规则已有图片
    public Observable<BaseResponse<YGphotoData>> getYGHasPicProgramme(Map<String, String> map) {
        return AppContext.apiService.getYGHasPicProgramme(map);
    }

    public Observable<BaseObject> changeProductType(Map<String, String> map) {
        // Forwards to ModifyProductType on httpService.
        return AppContext.httpService.ModifyProductType(map);
    }

    /**
     * 获取品牌列表
     */
    public Observable<BaseResponse<ChooseCarMake>> getMakeList(Map<String, String> map) {
        // The make, model and style lists come in two sets: these three use apiService, and the FV
        // variants below use globalHttpService with the same result types.
        return AppContext.apiService.getMakeList(map);
    }

    /**
     * 获取车系列表
     */
    public Observable<BaseResponse<ChooseStyleModeResult>> getModelList(Map<String, String> map) {
        return AppContext.apiService.getModelList(map);
    }

    /**
     * 获取车型列表
     */
    public Observable<BaseResponse<ChooseStyleResult>> getStyleList(Map<String, String> map) {
        return AppContext.apiService.getStyleList(map);
    }

    /**
     * 获取品牌、车系、车型列表（FV，车型库）
     */
    public Observable<BaseResponse<ChooseCarMake>> getChooseCarMakeListFV(Map<String, String> map) {
        return AppContext.globalHttpService.getChooseCarMakeListFV(map);
    }

    public Observable<BaseResponse<ChooseStyleModeResult>> getStyleModelInfoFV(Map<String, String> map) {
        return AppContext.globalHttpService.getStyleModelInfoFV(map);
    }

    public Observable<BaseResponse<ChooseStyleResult>> getStyleInfoFV(Map<String, String> map) {
        return AppContext.globalHttpService.getStyleInfoFV(map);
    }

    /**
     * 获取产品类型
     */
    public Observable<ProductTypeData> loadProductType(Map<String, String> map) {
        return AppContext.httpService.loadProductType(map);
    }

    /**
     * vin码查询车型
     */
    public Observable<BaseResponse<KGVinQueryResults>> getVinQueryResults(Map<String, String> map) {
        // getVinQueryResults and getVinQueryResults2 return the same KGVinQueryResults type from
        // different apiService methods.
        return AppContext.apiService.getVinQueryResults(map);
    }

    /**
     * 创建查询车型价格订单
     */
    public Observable<BaseResponse<CarHistoryBean>> createCarHistoryPriceOrder(Map<String, String> map) {
        // Both order-creation calls return CarHistoryBean inside BaseResponse.
        return AppContext.apiService.createCarHistoryPriceOrder(map);
    }

    /**
     * 创建快速评估订单
     */
    public Observable<BaseResponse<CarHistoryBean>> createSimpleValuationOrder(Map<String, String> map) {
        return AppContext.apiService.createSimpleValuationOrder(map);
    }

    /**
     * vin码查询车型(车型价格查询)
     */
    public Observable<BaseResponse<KGVinQueryResults>> getVinQueryResults2(Map<String, String> map) {
        return AppContext.apiService.getVinQueryResults2(map);
    }

    /**
     * 车型价格历史订单
     */
    public Observable<BaseResponse<CarHistoryListBean>> carHistoryList(Map<String, String> map) {
        return AppContext.apiService.carHistoryList(map);
    }

    /**
     * 手机号码归属地
     */
    public Observable<BaseResponse<List<CityBean>>> GetAreaCityProvince(Map<String, String> map) {
        return AppContext.apiService.GetAreaCityProvince(map);
    }

    /**
     * 手机号码归属地
     */
    public Observable<BaseResponse<List<CityVo>>> GetAreaCityByParentId(Map<String, String> map) {
        return AppContext.apiService.GetAreaCityByParentId(map);
    }

    /**
     * 获取快速评估结果
     */
    public Observable<BaseResponse1<QuickValuationModel>> getFastAppraiseResult(Map<String, String> map) {
        // Returns BaseResponse1 rather than BaseResponse, unlike its neighbours.
        return AppContext.apiService.getFastAppraiseResult(map);
    }

    /**
     * 复议订单详情
     */
    public Observable<ReconsiderationDetail> getReconsiderationDetail(Map<String, String> map) {
        // Goes to tempService and returns ReconsiderationDetail unwrapped.
        return AppContext.tempService.getReconsiderationDetail(map);
    }

    /**
     * 刷脸获取手机账号信息
     */
    public Observable<BaseResponse<AccountInfoVo>> getAccountInfoByPhone(Map<String, String> map) {
        // The account and group methods from here through searchPhone all use JCPTHttpService.
        return AppContext.JCPTHttpService.getAccountInfoByPhone(map);
    }

    /**
     * 新的注册账号
     */
    public Observable<BaseResponse<AccountParentVo>> addNewPhone(Map<String, String> map) {
        return AppContext.JCPTHttpService.addNewPhone(map);
    }

    /**
     * 修改注册
     */
    public Observable<BaseResponse<AccountParentVo>> modifyPhone(Map<String, String> map) {
        return AppContext.JCPTHttpService.modifyPhone(map);
    }

    // 获取是否是管理员
    public Observable<BaseResponse<AccountManagerVo>> getIsManager(Map<String, String> map) {
        return AppContext.JCPTHttpService.getIsManager(map);
    }

    /**
     * 创建组
     */
    public Observable<BaseResponse<AccountNewGroupVo>> newGroup(Map<String, String> map) {
        return AppContext.JCPTHttpService.newGroup(map);
    }

    /**
     * 获取组乘员
     */
    public Observable<BaseResponse<AccountGroupInfoVo>> getGroup(Map<String, String> map) {
        return AppContext.JCPTHttpService.getGroup(map);
    }

    /**
     * 获取组乘员和经理
     */
    public Observable<BaseResponse<AccountGroup2MemberInfoVo>> getPhoneManager(Map<String, String> map) {
        return AppContext.JCPTHttpService.getPhoneManager(map);
    }

    /**
     * 乘员加员工
     */
    public Observable<BaseResponse<Object>> renewal(Map<String, String> map) {
        return AppContext.JCPTHttpService.renewal(map);
    }

    /**
     * 搜索成员手机号获取组信息
     */
    public Observable<BaseResponse<List<AccountGroup2MemberInfoVo.GroupsBean.GroupListBean>>> searchPhone(Map<String, String> map) {
        // Returns the nested GroupListBean list type directly inside BaseResponse.
        return AppContext.JCPTHttpService.searchPhone(map);
    }

    /**
     * 设置消息为已读
     *
     * @param map
     * @return
     */
    public Observable<BaseResponse<PushMessageBean>> setMessageReaded(Map<String, String> map) {
        // setMessageReaded forwards to apiService.readMsg.
        return AppContext.apiService.readMsg(map);
    }

    /**
     * 查询消息表
     *
     * @param map
     * @return
     */
    public Observable<BaseResponse<List<PushMessageBean>>> getHomeDialogMessages(Map<String, String> map) {
        return AppContext.apiService.getHomeDialogMessages(map);
    }

    /**
     * 查询消息数量
     *
     * @param map
     * @return
     */
    public Observable<BaseResponse<MessageTotal>> getMsgTotal(Map<String, String> map) {
        return AppContext.apiService.getMsgTotal(map);
    }

    /**
     * @param map 更新别名
     * @return
     */
    public Observable<BaseResponse> updateAlias(Map<String, String> map) {
        // Returns a raw BaseResponse with no type argument.
        return AppContext.apiService.updateAlias(map);
    }

    /**
     * 获取订单填写的字段配置
     */
    public Observable<BaseResponse<List<OrderNoticeBean>>> getSourceOrderInfo(Map<String, String> map) {
        return AppContext.apiService.getSourceOrderInfo(map);
    }

    /**
     * 获取订单填写的字段配置
     */
    public Observable<BaseResponse<List<FieldRatioBean>>> getSourceFiled(Map<String, String> map) {
        return AppContext.apiService.getSourceFiled(map);
    }

    /**
     * 补流程照片相关内容
     */
    public Observable<BaseResponse<BurAllowBean>> arrowOcr(Map<String, String> map) {
        // arrowOcr and checkImgQxd both go to imageDmiService.
        return AppContext.imageDmiService.arrowOcr(map);
    }

    /**
     * 补流程照片相关内容
     */
    public Observable<BaseResponse<BurBean>> checkImgQxd(Map<String, String> params,Map<String, RequestBody> parts) {
        // The first map holds string parameters and the second holds multipart parts. They are
        // passed in that order.
        return AppContext.imageDmiService.checkImgQxd(params ,parts);
    }

    /**
     * 禁用或启用下级手机账号
     */
    public Observable<BaseResponse<Object>> disableSubordinatePhone(Map<String, String> map) {
        // Uses httpService, although it returns a BaseResponse like the JCPTHttpService account
        // methods.
        return AppContext.httpService.disableSubordinatePhone(map);
    }

    /**
     * 获取车辆燃油类型
     */
    public Observable<BaseResponse<List<CarFuelBean>>> getOilFuelTypeEnum(Map<String, String> map) {
        return AppContext.apiService.getOilFuelTypeEnum(map);
    }

    /**
     * 减免规则接口
     */
    public Observable<BaseResponse<JygzBean>> jygzList(Map<String, String> map) {
        return AppContext.apiService.jygzList(map);
    }

    /**
     * 总后台配置项
     */
    public Observable<BaseResponse<HomeViewConfigBean>> homePageIcon(Map<String, String> map) {
        // homePageIcon uses httpService, not apiService.
        return AppContext.httpService.homePageIcon(map);
    }

    //vin图片识别
    public Observable<BaseResponse<UpLoadVinImageDataNew>> loadOCRVIN(String path) {

        // VIN recognition: the public parameters are copied into a new map, and the image is sent
        // as a part named file with type multipart/form-data. The map is then stored in
        // requestParamsMap, as in the other uploads.
        Map<String, String> map = new HashMap<>();
        map.putAll(EncryptNewUtils.generatePublicParams());
        File file = new File(path);
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("file\"; filename=\"" + file.getName(), reqFile);
        Map<String, RequestBody> bodyPublicParams = EncryptNewUtils.generateBodyPublicParams(map);
        parts.putAll(bodyPublicParams);

        AppContext.requestParamsMap = map;
        // Unlike the other image uploads, this one goes to apiService.
        return AppContext.apiService.loadOCRVIN(parts);
    }

    public Observable<BaseResponse<CityIdVo>> loadCityInfo(Map<String, String> map) {
        return AppContext.apiService.loadCityInfo(map);
    }

    public Observable<BaseResponse<Plate2CityBean>> loadPlate2City(Map<String, String> map) {
        // The plate-to-city lookup goes to globalHttpService.
        return AppContext.globalHttpService.loadPlate2City(map);
    }

    public Observable<BaseResponse<BrandSelectConfig>> CheckRule(Map<String, String> map) {
        // CheckRule returns BrandSelectConfig from httpService.
        return AppContext.httpService.CheckRule(map);
    }

    public Observable<BaseResponse<String>> updateInfoListCount(Map<String, String> map) {
        // updateInfoListCount returns BaseResponse<String>.
        return AppContext.apiService.updateInfoListCount(map);
    }

    public Observable<BaseResponse<List<HGInfoBean>>> getInfoCustomerList(Map<String, String> map) {
        // Returns a list of HGInfoBean inside BaseResponse from apiService.
        return AppContext.apiService.getInfoCustomerList(map);
    }
}
