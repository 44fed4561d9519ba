/*
 * View supplies request parameters and receives the loaded BigPicData through onLoadDataSuccess.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.BigPicData;

import java.util.Map;

public interface BigPicInterface extends MvpView {
	
	Map<String, String> getParameters();

	void onLoadDataSuccess(BigPicData result);

}
