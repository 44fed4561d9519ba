/*
 * Shared values for photo capture: a root storage folder under AppContext.NEW_ROOT_PATH, a
 * temporary photo folder name, and an intent key with its single and multi capture codes.
 */
package com.garlanix.jcpt.ui.Camera;

import com.garlanix.jcpt.app.AppContext;

public class Constants {
    public static final String ROOT_DIR = AppContext.NEW_ROOT_PATH+"/JzgPad2";
    /**
     * 拍照的缓存文件夹
     */
    public static final String TEMP_TAKE_PHOTO_DIR = "PAD2";


    /**
     * 拍照类型（多图拍照，单张拍摄）
     */
    public static final String CAPTURE_TYPE = "capture_type";

    public static final int CAPTURE_TYPE_SINGLE = 10081;  //单张拍摄
    public static final int CAPTURE_TYPE_MULTI = 10082; //多图拍摄


}
