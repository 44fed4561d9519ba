package com.garlanix.jcpt.data.network;

import com.garlanix.jcpt.data.vo.BurAllowBean;
import com.garlanix.jcpt.data.vo.BurBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Image checks on the image server (BuildConfig.IMAGE_DMI); AppContext.imageDmiService is built
 * from this interface.
 */
public interface ImageDmiService {
    //补流程照片：需要识别(OCR)的照片配置
    @FormUrlEncoded
    @POST("/image/arrowOcr")
    Observable<BaseResponse<BurAllowBean>> arrowOcr(@FieldMap Map<String, String> params);

    /**
     * Checks one photo's clarity. The string parameters (already signed) go in the query, the
     * photo and the same parameters as parts of the multipart body.
     */
    @Multipart
    @POST("/image/checkImgQxd")
    Observable<BaseResponse<BurBean>> checkImgQxd(@QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> parts);
}
