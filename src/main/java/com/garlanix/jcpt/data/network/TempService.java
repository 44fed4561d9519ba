package com.garlanix.jcpt.data.network;

import com.garlanix.jcpt.data.vo.ReconsiderationDetail;
import com.garlanix.jcpt.data.vo.UpLoadImageData;
import com.garlanix.jcpt.data.vo.UpLoadVinImageData;
import com.garlanix.jcpt.data.vo.UploadSuccessData;
import com.garlanix.jcpt.data.vo.UploadVideoData;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * The older upload endpoints (single image, video, VIN image, zipped task photos by task type) and
 * the reconsideration detail. They live on the same .ashx server as HttpService's /App calls
 * (BuildConfig.BASE_URL); AppContext.tempService is built from this interface.
 */
public interface TempService {
    //上传单张图片
    @Multipart
    @POST("/App/UpLoadImage.ashx")
    Observable<UpLoadImageData> UpLoadImage(@PartMap Map<String, RequestBody> params);

    //上传视频
    @Multipart
    @POST("/App/UpLoadVideo.ashx")
    Observable<UploadVideoData> UpLoadVideo(@PartMap Map<String, RequestBody> params);

    //上传VIN图片
    @Multipart
    @POST("/App/UpLoadVinImage.ashx")
    Observable<UpLoadVinImageData> UpLoadVinImage(@PartMap Map<String, RequestBody> params);

    //上传压缩包：任务类型 18、180、13、16、26
    @Multipart
    @POST("/App/TaskUpLoad18.ashx")
    Observable<UploadSuccessData> upLoadTaskData(@PartMap Map<String, RequestBody> params);

    //上传压缩包：其余任务类型
    @Multipart
    @POST("/App/TaskUpLoad.ashx")
    Observable<UploadSuccessData> upLoadOtherTaskData(@PartMap Map<String, RequestBody> params);

    //上传压缩包：9图
    @Multipart
    @POST("/App/TaskUpLoad9.ashx")
    Observable<UploadSuccessData> upLoadTaskNine(@PartMap Map<String, RequestBody> params);

    //上传压缩包：易鑫快估(任务类型 300)
    @Multipart
    @POST("/App/TaskUpLoadYXKG.ashx")
    Observable<UploadSuccessData> upLoadTaskYXKG(@PartMap Map<String, RequestBody> params);

    //上传压缩包：复议(任务类型 -100)
    @Multipart
    @POST("/App/TaskUpLoadRecon.ashx")
    Observable<UploadSuccessData> upLoadReconTaskData(@PartMap Map<String, RequestBody> params);

    //复议订单详情
    @FormUrlEncoded
    @POST("/App/GetReconsiderationDetail.ashx")
    Observable<ReconsiderationDetail> getReconsiderationDetail(@FieldMap Map<String, String> params);
}
