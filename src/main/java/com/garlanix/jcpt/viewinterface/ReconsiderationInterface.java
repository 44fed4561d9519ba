/*
 * View contract for an upload flow: the view supplies multipart parts as RequestBody maps, one map
 * for a video upload and one for a task upload. It receives detail data, percent progress for
 * video and for pictures, the upload result, and a signal when the video upload succeeds.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.ReconsiderationDetail;
import com.garlanix.jcpt.data.vo.UploadSuccessData;

import java.util.Map;

import okhttp3.RequestBody;

public interface ReconsiderationInterface extends MvpView {

    void reconsiderationDetail(ReconsiderationDetail bean);
    Map<String, RequestBody> getVideoParams();
    Map<String, RequestBody> getLoadTaskParams();
    void uploadSuccessVideo();
    void showVideoProgress(int percent);
    void showResult(UploadSuccessData entity);
    void showPicProgress(int percent);
}
