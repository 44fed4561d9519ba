/*
 * Uploads a queue of local files one after another, starting the next only when the current one's
 * callback arrives, and records the returned addresses in a LocalCache. Each attempt first builds
 * text parts for the file name, a timestamp, a token and shared public fields, then adds the file
 * itself wrapped with a progress listener. On success a .jpg result is stored under the part code
 * taken from its file name, and an .mp4 result becomes the cache's video address. On failure the
 * same file is retried up to three more times before the queue moves on. The static fields hold
 * the queue, its position, the retry count and the view, and are shared by every call; when the
 * queue ends the cache is written through DBManager.
 */
package com.garlanix.jcpt.Utils;

import android.util.Log;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.network.UploadRequestBody;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.UpLoadImageBean;
import com.garlanix.jcpt.data.vo.UploadBean;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.listener.uploadwithprogress.ProgressListener;
import com.garlanix.jcpt.listener.uploadwithprogress.UIProgressListener;
import com.garlanix.jcpt.viewinterface.ToUpLoadTaskInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpLoadFile {

    /**
     * Passed unchanged to each upload's request body as its progress listener.
     */
    private static UIProgressListener uiProgressRequestListener;
    /**
     * Running total of bytes uploaded, increased by each file's on-disk length in the success
     * callback.
     */
    private static long curLength;
    private static long totalLength;
    private static String carInfoPicPath;
    /**
     * Queue of local file paths; curPos indexes the file in flight, and retries read the path from
     * here again.
     */
    private static List<String> pathList = new ArrayList<>();
    private static int curPos;
    private static ToUpLoadTaskInterface mView;
    private static LocalCache localCache;
    /**
     * Retries allowed per file: with 3, errorTimes goes 0→1→2→3 over three retries, so a file gets
     * four attempts before uploadNextFile skips it.
     */
    private static int maxReupLoad = 3;
    /**
     * Failures of the current file so far; uploadNextFile resets it to 0 before each new file.
     */
    private static int errorTimes;


    private static void upLoadFile(final String path, final LocalCache cache) {
        if(!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        // Must be set before getLoadTaskParams, which reads the file name from this field rather
        // than from a parameter.
        carInfoPicPath = path;
        if(!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            return;
        }

        // Text parts and public fields are built first; upLoadData then adds the file part to the
        // same map.
        Map<String, RequestBody> params = getLoadTaskParams();
        if(params==null) {
            return;
        }
        long t1=System.nanoTime();

        Observable<UploadBean> observable =
                upLoadData(params,path,uiProgressRequestListener);


        // The upload is subscribed on the io scheduler and observed on the main thread, so the
        // callbacks below, which advance the shared queue state, run on the main thread.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscribe<UploadBean>(AppContext.getContext(),false,true,true) {
            @Override
            protected void showOnNext(UploadBean orderInfo) {
                // Counted only on success; a file that fails every attempt adds nothing.
                curLength+=(new File(path).length());
                if(path.endsWith(".jpg")) {
                    // The part code is the file name between the last '/' and the last '.':
                    // "/x/12.jpg" gives "12" and id 12, while a non-numeric name throws inside the
                    // try and leaves id at 0.
                    String name=path.substring(path.lastIndexOf("/")+1,path.lastIndexOf("."));
                    int id = 0;
                    try {
                        id = Integer.valueOf(name);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    String url = orderInfo.getImageUrl();
                    Log.e("imageUrl","id = "+id +"  url== "+url);

                    // Update-or-insert by part code: the first bean with this code gets the new
                    // URL, and if none matches a new bean is appended, so a re-uploaded picture
                    // replaces its earlier URL instead of adding a duplicate.
                    List<UpLoadImageBean> curList = cache.getImageList();
                    boolean isContain = false;
                    for(UpLoadImageBean bean : curList){
                        if(bean.getPartCode() != id){
                            continue;
                        }
                        isContain = true;
                        bean.setImageUrl(url);
                        break;
                    }

                    if(!isContain){
                        UpLoadImageBean bean = new UpLoadImageBean();
                        bean.setPartCode(id);
                        bean.setImageUrl(url);
                        curList.add(bean);
                    }


                }else if(path.endsWith(".mp4")){
                    // Videos keep a single address, so a later .mp4 in the queue overwrites an
                    // earlier one; paths with other endings are uploaded but nothing is recorded
                    // for them.
                    String videoUrl = orderInfo.getVideoUrl();
                    cache.setVideoPathNet(videoUrl);
                    Log.e("imageUrl","videoUrl == "+videoUrl);
                }
                // Chaining from the callback keeps uploads sequential: the next file starts only
                // after this one has answered.
                uploadNextFile(cache);
            }

            @Override
            protected void showOnError(String errresult, Throwable e) {
                Log.e("imageUrl"," 上传失败=================== "+path);
                // The retry reads pathList.get(curPos), which is the same file as path because
                // curPos has not moved.
                if(errorTimes<maxReupLoad){
                    errorTimes++;
                    upLoadFile(pathList.get(curPos),cache);
                }else {
                    uploadNextFile(cache);
                }
            }

        });

    }

    /**
     * Moves the queue forward; once curPos passes the end, the cache holding all collected URLs is
     * saved and the view reference dropped.
     */
    private static void uploadNextFile(LocalCache cache){
        errorTimes = 0;
        curPos++;
        // Example: with three paths, curPos goes 0→1→2 through the uploads, and reaching 3 ends
        // the queue.
        if(curPos<pathList.size()){
            upLoadFile(pathList.get(curPos),cache);
        }else {
            for(int i=0;i<cache.getImageList().size();i++){
                LogUtil.e("imageUrl"," cache imaglist ============ id== "+cache.getImageList().get(i).getPartCode()+"   url  == "+cache.getImageList().get(i).getImageUrl());

            }
            LogUtil.e("imageUrl"," cache vedio === "+cache.getVideoPathNet());
            // The cache is persisted only here, after the last file, so URLs gathered earlier
            // exist only in memory until the queue finishes.
            DBManager.getInstance().update(cache);
            mView = null;
        }
    }

    /**
     * 获取上传的参数
     * @return
     */

    private static Map<String, RequestBody> getLoadTaskParams() {
        final Map<String, RequestBody> map = new HashMap<>();

        Map<String, String> paramsBody = new HashMap<>();

        final long curTime = System.currentTimeMillis();
        final File file = new File(carInfoPicPath);

        paramsBody.put("file", file.getName()+"");
        paramsBody.put("time", "" + curTime);
        paramsBody.putAll(EncryptNewUtils.generatePublicParams());
        // The MD5 sign over file name, time and public fields is only logged here; the request
        // gets paramsBody through generateBodyPublicParams and AppContext.requestParamsMap.
        String checkSum = EncryptNewUtils.getMD5Sign(paramsBody);
        ArrayList<Map.Entry<String, String>> mapEntries = new ArrayList<>(paramsBody.entrySet());
        for (int i = 0; i < mapEntries.size(); i++) {
            Log.e("PARAMS", mapEntries.get(i).getKey() + " = " + mapEntries.get(i).getValue());

        }
        Log.e("PARAMS", "sign = " + checkSum);

        RequestBody fileName = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        RequestBody fileTime = RequestBody.create(MediaType.parse("text/plain"), "" + curTime);
        RequestBody tokenId = RequestBody.create(MediaType.parse("text/plain"), EncryptNewUtils.getTokenId());
        map.put("file", fileName);
        map.put("time", fileTime);
        map.put("tokenId", tokenId);
        // Stores the signing map app-wide; each call replaces it, so it reflects the most recent
        // upload.
        AppContext.requestParamsMap = paramsBody;
        map.putAll(EncryptNewUtils.generateBodyPublicParams(paramsBody));
        return map;
    }

    /**
     * Adds the file itself to params under a multipart key, handing the progress listener to
     * UploadRequestBody together with the file.
     */
    private static Observable<UploadBean> upLoadData(Map<String, RequestBody> params, String target, ProgressListener progressListener) {
        File file;
        file = new File(target);
        if(file.length() > 0) {
            // Whole mebibytes by integer division: 3,500,000 bytes logs 3 MB, and anything under
            // 1,048,576 bytes logs 0.
            long size = file.length() / (1024 * 1024);
            Log.e("uploadfile", "zipFile = " + size + " MB");
        }
        UploadRequestBody uploadRequestBody = new UploadRequestBody(MediaType.parse("multipart/form-data"), file, progressListener);
        // The key embeds quotes so that, written inside a form-data name="..." header, it reads
        // name="file"; filename="12.jpg" for a file named 12.jpg.
        String fileParamName = "file\"; filename=\"" + file.getName();
        params.put(fileParamName, uploadRequestBody);

        String userId = String.valueOf(AppContext.getContext().getUser_2().getUserId());
        return null;
    }


}
