/*
 * Image upload view gets a BurBean through onDmiSuccess and a BurAllowBean through onArrowOcr.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.BurAllowBean;
import com.garlanix.jcpt.data.vo.BurBean;

/**
 * OCR图片&DMI鉴定上传
 */
public interface ImageDmiInterface extends MvpView {
	
	void onDmiSuccess(BurBean mBurBean);

	void onArrowOcr(BurAllowBean beans);

}
