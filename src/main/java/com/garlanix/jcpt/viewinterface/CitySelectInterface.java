/*
 * City selection view gets a CityBean list or a CityVo list, one from each of two separate loads,
 * or a failure callback.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.CityBean;
import com.garlanix.jcpt.data.vo.CityVo;

import java.util.List;

/**
 * 城市选择
 */
public interface CitySelectInterface extends MvpView {

	void showSuccess(List<CityBean> data);

	void showFalied();

	void showCitySuccess(List<CityVo> result);
}
