/*
 * Declares the client's remote calls as a Retrofit service. Each abstract method names one POST
 * path, says how its argument map is encoded, and gives the type the response body is parsed into.
 * FormUrlEncoded methods send a String map as form fields. Multipart methods send a map of OkHttp
 * RequestBody parts, which carries order submissions, the avatar update, the log upload and VIN
 * image recognition. Results are RxJava 1 Observables, decoded into a shared envelope
 * (BaseResponse, BaseResponse1), into BaseObject, or straight into a value object. Several methods
 * share one path and differ only in return type, so the fields in the map decide what comes back.
 */
package com.garlanix.jcpt.data.network;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.data.vo.AccountState;
import com.garlanix.jcpt.data.vo.AddTaskResultData;
import com.garlanix.jcpt.data.vo.BackPopData;
import com.garlanix.jcpt.data.vo.BigPicData;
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
import com.garlanix.jcpt.data.vo.SourceData;
import com.garlanix.jcpt.data.vo.SpecialConfiguration;
import com.garlanix.jcpt.data.vo.StatisticsData;
import com.garlanix.jcpt.data.vo.SubAccountCount;
import com.garlanix.jcpt.data.vo.SystemNotifyBean;
import com.garlanix.jcpt.data.vo.TouXiangInfo;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.VinCarBrand;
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
import com.garlanix.jcpt.updateapp.NewUpdateApp;
import com.garlanix.jcpt.updateapp.UpdateApp;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations. The Retrofit instance needs an RxJava
 * 1 call adapter and a converter for the declared body types, or the call fails. Every path starts
 * with a slash, so it replaces the base URL's path instead of extending it: with a base URL ending
 * in /v1/, routineSubmit still posts to /order/createOrder on that host. Nothing is sent until
 * subscription, and subscribing twice sends the request twice. HTTP error codes reach onError as
 * an HttpException and network failures as an IOException. The notAddId:no_add header is sent as
 * written, and nothing here reads it.
 */
public interface HttpService {
    //拍照和录入VIN 提交
    @Multipart
    @POST("/order/createOrder")
    Observable<BaseResponse<Object>> routineSubmit(@PartMap Map<String, RequestBody> params);

    //根据VIN获取VIN车型信息
    @FormUrlEncoded
    @POST("/api/CarStyle/getVinAnalysis")
    Observable<BaseResponse<List<VinCarBrand>>> getVinAnalysis(@FieldMap Map<String, String> params);

    /**
     * 客关车版本
     *
     * @param params
     * @return
     */
    //KG VIN   数据更新 车款ID
    @FormUrlEncoded
    @POST("/analysis/vin")
    Observable<BaseResponse<KGVinQueryResults>> getVinQueryResults(@FieldMap Map<String, String> params);

    //KG VIN   数据更新 车款ID
    @FormUrlEncoded
    @POST("/analysis/vinV2")
    Observable<BaseResponse<KGVinQueryResults>> getVinQueryResults2(@FieldMap Map<String, String> params);

    //KG  提交
    @Multipart
    @POST("/order/createOrderKg")
    Observable<BaseResponse<Object>> kgSubmit(@PartMap Map<String, RequestBody> params);

    //新车版本VIN提交
    @Multipart
    @POST("/order/createOrderNewCar")
    Observable<BaseResponse<Object>> createOrderNewCar(@PartMap Map<String, RequestBody> params);

    //返回或者拒绝修改提交
    @Multipart
    @POST("/order/resave")
    Observable<BaseResponse<Object>> returnOrRefusSubmit(@PartMap Map<String, RequestBody> params);

    /**
     * 预估专用返回或者拒绝修改提交
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("/order/saveReconsider")
    Observable<BaseResponse<Object>> reconsiderSubmit(@PartMap Map<String, RequestBody> params);

    //提交
    @Multipart
    @POST("/order/preciseSave")
    Observable<BaseResponse<Object>> preciseSaveSubmit(@PartMap Map<String, RequestBody> params);

    //校验订单参数
    @FormUrlEncoded
    @POST("/order/checkParams")
    Observable<BaseResponse> checkParams(@FieldMap Map<String, String> params);

    //校验KG订单参数
    @FormUrlEncoded
    @POST("/order/checkParamsKg")
    Observable<BaseResponse> checkParamsKG(@FieldMap Map<String, String> params);

    //校验新车订单参数
    @FormUrlEncoded
    @POST("/order/checkParamsNewCar")
    Observable<BaseResponse> checkParamsSYC(@FieldMap Map<String, String> params);

    //拼图参数说明获取
    @FormUrlEncoded
    @POST("/app/rule/CheckRule.ashx")
    Observable<BaseResponse<BrandSelectConfig>> CheckRule(@FieldMap Map<String, String> params);

    //获取品牌
    @FormUrlEncoded
    @POST("/app/Caching/GetMakeModelStyleAll.ashx")
    Observable<MakeList> loadBrand(@FieldMap Map<String, String> params);

    //获取下单区域省份
    @FormUrlEncoded
    @POST("/APP/Config/GetOrderArea.ashx")
    Observable<ProvinceList> loadProvince(@FieldMap Map<String, String> params);

    //获取下单区域城市
    @FormUrlEncoded
    @POST("/APP/Config/GetOrderArea.ashx")
    Observable<CityList> loadCity(@FieldMap Map<String, String> params);

    // 模版，子版本
    @FormUrlEncoded
    @POST("/app/Caching/GetMakeModelStyleAll.ashx")
    Observable<ModelList> loadModel(@FieldMap Map<String, String> params);

    //种类,车款
    @FormUrlEncoded
    @POST("/app/Caching/GetMakeModelStyleAll.ashx")
    Observable<List<CarModel>> getMakeModelStyleAll(@FieldMap Map<String, String> params);

    //获取用户名同时也用于登录
    @FormUrlEncoded
    @Headers("notAddId:no_add")
    @POST("/App/UserHandler.ashx")
    Observable<User> getUatKey(@FieldMap Map<String, String> params);

    /**
     * 登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/App/UserHandler.ashx")
    Observable<User> login(@FieldMap Map<String, String> params);

    //提交任务
    @FormUrlEncoded
    @POST("/App/TaskSave20160303.ashx")
    Observable<AddTaskResultData> KsSubmitData(@FieldMap Map<String, String> params);

    //获取订单状态
    @FormUrlEncoded
    @POST("/App/TaskStatusList.ashx")
    Observable<OrderStatus> OrderStatusData(@FieldMap Map<String, String> params);

    //9图提交
    @FormUrlEncoded
    @POST("/App/TaskSave9Pic.ashx")
    Observable<AddTaskResultData> submitModify9(@FieldMap Map<String, String> params);

    //上传离线订单
    @FormUrlEncoded
    @POST("/app/SaveOffLine.ashx")
    Observable<BaseObject> upLoadOfflineData(@FieldMap Map<String, String> params);

    //检测是否有更新
    @FormUrlEncoded
    @POST("/APP/Config/GetVersion.ashx")
    Observable<UpdateApp> isUpdate(@FieldMap Map<String, String> params);

    /**
     * Posts to GetVersionAll.ashx and parses the reply into NewUpdateApp. This is a different type
     * from the UpdateApp that isUpdate gets from GetVersion.ashx, and the two checks share no
     * state here, so the caller chooses which one runs. Form fields are written as name=value
     * pairs joined by &, in the map's iteration order, so a map holding a and then b yields
     * a=…&b=…. A null map, or a null key or value inside it, makes Retrofit throw
     * IllegalArgumentException while building the request. The same holds for every FieldMap and
     * PartMap method in this interface.
     */
    @FormUrlEncoded
    @POST("/APP/Config/GetVersionAll.ashx")
    Observable<NewUpdateApp> newUpdate(@FieldMap Map<String, String> params);

    /**
     * 询价单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/App/FastOnLineList.ashx")
    Observable<EvaluationData> loadEvaluationData(@FieldMap Map<String, String> params);

    /**
     * 封面图
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/App/config/getphotocaption.ashx")
    Observable<BigPicData> loadBigPicDataData(@FieldMap Map<String, String> params);

    /**
     * 重发订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/App/Operate/RePublish.ashx")
    Observable<BaseObject> chongFa(@FieldMap Map<String, String> params);

    //获取手机验证码
    @FormUrlEncoded
    @POST("/APP/GetPhoneCheckNum.ashx")
    @Headers("notAddId:no_add")
    Observable<BaseObject> getPhoneVerificationCode(@FieldMap Map<String, String> params);

    //停用下级手机号
    @FormUrlEncoded
    @POST("/APP/SendMsg.ashx")
    Observable<BaseResponse<Object>> disableSubordinatePhone(@FieldMap Map<String, String> params);

    /**
     * 获取省份
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/common/getProvinceList")
    Observable<BaseResponse<List<CityBean>>> GetAreaCityProvince(@FieldMap Map<String, String> params);

    /**
     * 获取城市
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/common/getCityList")
    Observable<BaseResponse<List<CityVo>>> GetAreaCityByParentId(@FieldMap Map<String, String> params);

    /**
     * 关闭订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/App/Operate/CloseTask.ashx")
    Observable<BaseObject> closeOrder(@FieldMap Map<String, String> params);

    /**
     * 删除订单
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/App/Operate/Delete.ashx")
    Observable<BaseObject> deleteOrder(@FieldMap Map<String, String> params);

    /**
     * 获取任务详情9图
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/App/GetTaskDetail.ashx")
    Observable<CarDetails18> loadDeatilData(@FieldMap Map<String, String> params);

    /**
     * 求购和寄卖提交原图
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/App/SaveSpecialtyOffLine.ashx")
    Observable<SourceData> loadSourceData(@FieldMap Map<String, String> params);

    //上传批量拍照日志
    @Multipart
    @POST("/uploadYpgLog")
    Observable<BaseResponse<Object>> upLogData(@PartMap Map<String, RequestBody> params);

    /**
     * 只提交车成色的情况获取照片信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/app/TaskSaveSimple.ashx")
    Observable<BaseObject> upLoadQuickTaskData(@FieldMap Map<String, String> params);

    /**
     * 更新头像
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("/App/UserHandler.ashx")
    Observable<TouXiangInfo> updateImage(@PartMap Map<String, RequestBody> params);

    //检查9图版本号
    @FormUrlEncoded
    @POST("/api/PicSpeSource/GetPicSpeSource")
    Observable<PicZipData> isUpdataZip(@FieldMap Map<String, String> params);

    //获取特规
    @FormUrlEncoded
    @POST("/api/PicSpecial/GetServiceProgram")
    Observable<SpecialConfiguration> loadSpecialConfiguration(@FieldMap Map<String, String> params);

    /**
     * 首页
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Api/Banner/HomeInfo")
    Observable<MainPage> getMainPageInfo(@FieldMap Map<String, String> params);

    /**
     * 获取最新订单状态
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Api/Task/GetStatus")
    Observable<LatestOrderStatus> loadLatestOrderStatus(@FieldMap Map<String, String> params);

    /**
     * 系统消息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/msg/systemNotify/list")
    Observable<SystemNotifyBean> loadSystemNotifyData(@FieldMap Map<String, String> params);

    /**
     * ---系统消息/T消息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/Api/Message/Get")
    Observable<MessageData> loadMessageData(@FieldMap Map<String, String> params);

    /**
     * VIN是否重複
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Task/GetVinRepeat")
    Observable<BaseObject> isVinRepeat(@FieldMap Map<String, String> params);

    /**
     * 获取拍图设置
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Task/GetPicParameter")
    Observable<PicConfig> getPicParameter(@FieldMap Map<String, String> params);

    //获取所有省份
    @FormUrlEncoded
    @POST("/APP/AreaCity.ashx")
    Observable<ProvinceList> loadAllProvince(@FieldMap Map<String, String> params);

    //获取所有城市
    @FormUrlEncoded
    @POST("/APP/AreaCity.ashx")
    Observable<CityList> loadAllCity(@FieldMap Map<String, String> params);

    /**
     * 获取产品类型
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Banner/IniteData")
    Observable<ProductTypeData> loadProductType(@FieldMap Map<String, String> params);

    /**
     * 修改任务类型
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/task/ModifyProductType")
    Observable<BaseObject> ModifyProductType(@FieldMap Map<String, String> params);

    /**
     * 查看返回 拒绝数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Task/GetBackDetail")
    Observable<CarDetails183> GetBackDetail(@FieldMap Map<String, String> params);

    /**
     * 返回 拒绝 获取返回原因
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/APP/GetTaskInfoDetail.ashx")
    Observable<BackPopData> GetBackPopData(@FieldMap Map<String, String> params);

    /**
     * 根据车牌获取城市
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @Headers("notAddId:no_add")
    @POST("/app/Pretrial/PretrialV2.ashx")
    Observable<BaseResponse<Plate2CityBean>> loadPlate2City(@FieldMap Map<String, String> params);

    //根据省份获取城市信息
    @FormUrlEncoded
    @POST("/common/queryCityInfo")
    Observable<BaseResponse<CityIdVo>> loadCityInfo(@FieldMap Map<String, String> params);

    //换绑手机号
    @FormUrlEncoded
    @POST("/api/PhoneDinding/TelChange")
    Observable<BaseObject> changePhoneNumber(@FieldMap Map<String, String> params);

    //绑定手机号验证码
    @FormUrlEncoded
    @POST("/api/PhoneDinding/GetStatus")
    Observable<BaseObject> bindPhoneAndDev(@FieldMap Map<String, String> params);

    //统计汇总
    @FormUrlEncoded
    @POST("/Api/Statistic/Recent")
    Observable<StatisticsData> loadStatisticData(@FieldMap Map<String, String> params);

    //忘记密码
    @FormUrlEncoded
    @POST("/App/ForgetPwd.ashx")
    Observable<BaseObject> changePd(@FieldMap Map<String, String> params);

    //获取子账户数量
    @FormUrlEncoded
    @POST("/api/Organization/GetSubordinatesCount")
    Observable<SubAccountCount> getSubordinatesCount(@FieldMap Map<String, String> params);

    //获取管理账号
    @FormUrlEncoded
    @POST("/api/Organization/GetOrgUserResultInfo")
    Observable<ManageAccountBean> getManageAccountData(@FieldMap Map<String, String> params);

    //查看账户修改状态
    @FormUrlEncoded
    @POST("/api/Organization/CanEditPwd")
    Observable<AccountState> checkAccountState(@FieldMap Map<String, String> params);

    //修改子账号密码
    @FormUrlEncoded
    @POST("/api/Organization/ChangeOrgUsersPwd")
    Observable<BaseObject> changeAccountPwd(@FieldMap Map<String, String> params);

    //更新推送别名（入参参考推送集成说明文档）
    @FormUrlEncoded
    @POST("/push/updateAlias")
    Observable<BaseResponse> updateAlias(@FieldMap Map<String, String> params);

    //查询颜色
    @FormUrlEncoded
    @POST("/config/getColorEnum")
    Observable<BaseResponse<List<CarColorBean>>> getColorEnum(@FieldMap Map<String, String> params);

    //我要记账-创建历史估价订单
    @FormUrlEncoded
    @POST("/history/create")
    Observable<BaseResponse<CarHistoryBean>> createCarHistoryPriceOrder(@FieldMap Map<String, String> params);

    //我要记账--车辆估价列表
    @FormUrlEncoded
    @POST("/history/list")
    Observable<BaseResponse<CarHistoryListBean>> carHistoryList(@FieldMap Map<String, String> params);

    //我要记账-创建简单估价订单
    @FormUrlEncoded
    @POST("/easy/create")
    Observable<BaseResponse<CarHistoryBean>> createSimpleValuationOrder(@FieldMap Map<String, String> params);

    //我要记账-简单价格取值
    @FormUrlEncoded
    @POST("/easy/list")
    Observable<BaseResponse<JygzBean>> jygzList(@FieldMap Map<String, String> params);

    //根据订单号获取详情信息
    @FormUrlEncoded
    @POST("/order/getTaskDetail")
    Observable<BaseResponse<CarDetailsNew>> getTaskDetail(@FieldMap Map<String, String> params);

    //品牌
    @FormUrlEncoded
    @POST("/common/getMakeList")
    Observable<BaseResponse<ChooseCarMake>> getMakeList(@FieldMap Map<String, String> params);

    //車輛車型
    @FormUrlEncoded
    @POST("/common/getModelList")
    Observable<BaseResponse<ChooseStyleModeResult>> getModelList(@FieldMap Map<String, String> params);

    //车辆车款
    @FormUrlEncoded
    @POST("/common/getStyleList")
    Observable<BaseResponse<ChooseStyleResult>> getStyleList(@FieldMap Map<String, String> params);

    //获取报价标题-新增品牌车型车款api -FV
    @FormUrlEncoded
    @POST("/api/carStyle/new/getMakeList")
    Observable<BaseResponse<ChooseCarMake>> getChooseCarMakeListFV(@FieldMap Map<String, String> params);

    /**
     * This is the middle step of the FV make, model and style trio under /api/carStyle/new/. It
     * returns the same ChooseStyleModeResult as getModelList and getStyleModelInfo, so one result
     * class serves all three model endpoints. Only the path and the fields the caller puts in the
     * map tell these requests apart.
     */
    @FormUrlEncoded
    @POST("/api/carStyle/new/getModelList")
    Observable<BaseResponse<ChooseStyleModeResult>> getStyleModelInfoFV(@FieldMap Map<String, String> params);

    /**
     * This is the last step of the FV trio, parsed into ChooseStyleResult just like getStyleList
     * and getStyleInfo. Nothing in this interface links the three FV calls together. A value
     * picked from an earlier make or model reply reaches this request only if the caller copies it
     * into the map itself.
     */
    @FormUrlEncoded
    @POST("/api/carStyle/new/getStyleList")
    Observable<BaseResponse<ChooseStyleResult>> getStyleInfoFV(@FieldMap Map<String, String> params);
    //获取报价标题-新增品牌车型车款api -FV  END

    //获取报价标题-新增品牌车型车款api
    @FormUrlEncoded
    @POST("/api/CarStyle/GetNewMakeList")
    Observable<BaseResponse<ChooseCarMake>> getChooseCarMakeList(@FieldMap Map<String, String> params);

    //获取报价标题-新增车型车款api
    @FormUrlEncoded
    @POST("/api/CarStyle/GetNewModelList")
    Observable<BaseResponse<ChooseStyleModeResult>> getStyleModelInfo(@FieldMap Map<String, String> params);

    //获取报价标题-车款
    @FormUrlEncoded
    @POST("/api/CarStyle/GetModelTypeList")
    Observable<BaseResponse<ChooseStyleResult>> getStyleInfo(@FieldMap Map<String, String> params);

    //获取主图下方icon配置
    @FormUrlEncoded
    @POST("/api/Banner/HomePageIcon")
    Observable<BaseResponse<HomeViewConfigBean>> homePageIcon(@FieldMap Map<String, String> params);

    //获取主图弹窗
    @FormUrlEncoded
    @POST("/msg/popupPrompt/list")
    Observable<BaseResponse<List<PushMessageBean>>> getHomeDialogMessages(@FieldMap Map<String, String> params);


    //获取报价标题-入口接口
    @FormUrlEncoded
    @POST("/common/valuation")
    Observable<BaseResponse1<QuickValuationModel>> getFastAppraiseResult(@FieldMap Map<String, String> params);

    //上传VIN图片识别
    @Multipart
    @POST("/common/ocr")
    Observable<BaseResponse<UpLoadVinImageDataNew>> loadOCRVIN(@PartMap Map<String, RequestBody> params);

    //根据任务id获取3种任务内容图片修改列表
    @FormUrlEncoded
    @POST("/pic/getPicProgrammeByPreEvaluation")
    Observable<BaseResponse<YGphotoData>> getYGHasPicProgramme(@FieldMap Map<String, String> params);

    /**
     * Posts to the same path as getYGHasPicProgramme, but decodes the envelope's data as
     * ProgrammeData instead of YGphotoData. When the two maps match, the server sees the same
     * request, so the methods differ only in how the client reads the reply. The caller has to
     * pick the method whose type matches the shape that its fields ask the server for.
     */
    @FormUrlEncoded
    @POST("/pic/getPicProgrammeByPreEvaluation")
    Observable<BaseResponse<ProgrammeData>> getYGPicProgramme(@FieldMap Map<String, String> params);

    //获取车辆服务枚举
    @FormUrlEncoded
    @POST("/config/getCarServiceEnum")
    Observable<BaseResponse<List<CarServiceBean.CarServiceItem>>> getCarServiceEnum(@FieldMap Map<String, String> params);

    //获取汽车燃料种类和级别
    @FormUrlEncoded
    @POST("/config/getOilFuelTypeEnum")
    Observable<BaseResponse<List<CarFuelBean>>> getOilFuelTypeEnum(@FieldMap Map<String, String> params);

    //更新报价列表信息推送最大id
    @FormUrlEncoded
    @POST("/common/updateInfoListCount")
    Observable<BaseResponse<String>> updateInfoListCount(@FieldMap Map<String, String> params);

    //获取报价内容图片拍摄方案
    @FormUrlEncoded
    @POST("/pic/getPicProgramme")
    Observable<BaseResponse<ProgrammeData>> getPicProgramme(@FieldMap Map<String, String> params);

    //车要成色-订单详情查看
    @FormUrlEncoded
    @POST("/order/getTaskBackDetail")
    Observable<BaseResponse<DetailsFixBean>> getTaskFixDetail(@FieldMap Map<String, String> params);

    /**
     * A form post returning a list of HGInfoBean inside the BaseResponse envelope. Retrofit passes
     * the full parameterized return type to the converter. Because of that, the list elements are
     * built as HGInfoBean objects rather than generic maps, as with every List result in this
     * interface.
     */
    @FormUrlEncoded
    @POST("/common/getInfoCustomerList")
    Observable<BaseResponse<List<HGInfoBean>>> getInfoCustomerList(@FieldMap Map<String, String> params);

    //获取消息总数
    @FormUrlEncoded
    @POST("/msg/msgInfo/msgTotal")
    Observable<BaseResponse<MessageTotal>> getMsgTotal(@FieldMap Map<String, String> params);

    /**
     * Posts to /msg/msgInfo/readMsg and parses the reply as a PushMessageBean, the same element
     * type getHomeDialogMessages returns in a list. The call changes nothing on the client. A
     * MessageTotal obtained earlier from getMsgTotal keeps its old counts until getMsgTotal is
     * subscribed again.
     */
    @FormUrlEncoded
    @POST("/msg/msgInfo/readMsg")
    Observable<BaseResponse<PushMessageBean>> readMsg(@FieldMap Map<String, String> params);

    //根据手机号查询相关联的信息
    @FormUrlEncoded
    @POST("/api/tel/query")
    Observable<BaseResponse<List<AccountGroup2MemberInfoVo.GroupsBean.GroupListBean>>> searchPhone(@FieldMap Map<String, String> params);

    //通过手机号添加子账号
    @FormUrlEncoded
    @POST("/api/tel/saveItem")
    Observable<BaseResponse<AccountParentVo>> addNewPhone(@FieldMap Map<String, String> params);

    //根据手机号修改子账号
    @FormUrlEncoded
    @POST("/api/tel/editItem")
    Observable<BaseResponse<AccountParentVo>> modifyPhone(@FieldMap Map<String, String> params);

    //续期
    @FormUrlEncoded
    @POST("/api/tel/renewal")
    Observable<BaseResponse<Object>> renewal(@FieldMap Map<String, String> params);

    //添加分组
    @FormUrlEncoded
    @POST("/api/group/saveGroup")
    Observable<BaseResponse<AccountNewGroupVo>> newGroup(@FieldMap Map<String, String> params);

    /**
     * Fetches groups as an AccountGroupInfoVo. It sits beside newGroup, which returns the
     * different type AccountNewGroupVo. A group list obtained before newGroup succeeds is a
     * separate object and does not gain the new group. The caller must subscribe to getGroup again
     * to see it.
     */
    @FormUrlEncoded
    @POST("/api/group/listGroup")
    Observable<BaseResponse<AccountGroupInfoVo>> getGroup(@FieldMap Map<String, String> params);

    /**
     * Posts to /api/tel/manager and parses the reply into AccountGroup2MemberInfoVo. Its nested
     * GroupsBean.GroupListBean is also the element type of the list that searchPhone returns.
     * Results from both calls can therefore feed the same group-list handling without any
     * conversion.
     */
    @FormUrlEncoded
    @POST("/api/tel/manager")
    Observable<BaseResponse<AccountGroup2MemberInfoVo>> getPhoneManager(@FieldMap Map<String, String> params);

    //更新昵称
    @FormUrlEncoded
    @POST("/App/UserHandler.ashx")
    Observable<BaseObject> updateNickname(@FieldMap Map<String, String> params);

    //只有机构管理员才能查看机构
    @FormUrlEncoded
    @POST("/api/tel/getRole")
    Observable<BaseResponse<AccountManagerVo>> getIsManager(@FieldMap Map<String, String> params);

    /**
     * Posts to /api/tel/getItem and returns an AccountInfoVo. addNewPhone and modifyPhone return
     * AccountParentVo instead, so the reply to an add or edit has a different type from this
     * lookup. Code that needs an AccountInfoVo after such a change has to subscribe to this method
     * rather than reuse those replies.
     */
    @FormUrlEncoded
    @POST("/api/tel/getItem")
    Observable<BaseResponse<AccountInfoVo>> getAccountInfoByPhone(@FieldMap Map<String, String> params);

    //查询VIN是否在白名单
    @FormUrlEncoded
    @POST("/api/VinWhite/isVinWhite")
    Observable<VinWhiteListEntity> queryWhiteList(@FieldMap Map<String, String> params);

    //库存--获取各个环节分别拍多少张的配置
    @FormUrlEncoded
    @POST("/order/getSourceFiled")
    Observable<BaseResponse<List<FieldRatioBean>>> getSourceFiled(@FieldMap Map<String, String> params);

    //获取后台配置的信息列表
    @FormUrlEncoded
    @POST("/pic/getProductTypeConfig")
    Observable<BaseResponse<ProductTypeData>> getProductTypeConfig(@FieldMap Map<String, String> params);

    /**
     * A form post to /index/getSourceOrderInfo returning a list of OrderNoticeBean in the
     * BaseResponse envelope. The interface chooses no thread. Unless the call adapter was created
     * with a scheduler, the request runs on the thread that subscribes, so callers should
     * subscribe on a background scheduler. They should also move delivery to the thread that
     * consumes the notices.
     */
    @FormUrlEncoded
    @POST("/index/getSourceOrderInfo")
    Observable<BaseResponse<List<OrderNoticeBean>>> getSourceOrderInfo(@FieldMap Map<String,String> params);
}
