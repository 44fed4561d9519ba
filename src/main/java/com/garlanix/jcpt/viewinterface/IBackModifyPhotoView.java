/*
 * Callbacks for editing a returned photo: toTop, and onBackModifySucceed with the UpLoadImageData
 * plus an int type and an int mask type.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.UpLoadImageData;

/**
 * 退回修改图片
 */
public interface IBackModifyPhotoView extends MvpView {
	void toTop();
	void onBackModifySucceed(UpLoadImageData data, int type, int maskType);
}
