package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.MainPage;
import com.garlanix.jcpt.data.vo.ProductTypeData;

import java.util.Map;

/**
 * 首页
 */
public interface HomeActivityInterface extends MvpView {
	
	/**
	 * Status and total count each have their own parameter map; errors use onHomeDataError.
	 */
	Map<String, String> getLoadStatusParams();
	Map<String, String> getTotalCountParams();
	void success(MainPage info);
	void onHomeDataError();

	/**
	 * Product types loaded by HomePresenter.loadProductType; only screens that load them override it.
	 */
	default void loadStatusSuccess(ProductTypeData response) {
	}

}
