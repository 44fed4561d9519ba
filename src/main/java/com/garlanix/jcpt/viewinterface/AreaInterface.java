/*
 * Region picker view: it supplies separate parameter maps for the province and city requests,
 * receives each loaded list, and reports a default font color.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地区列表
 */
public interface AreaInterface extends MvpView {
	
	Map<String, String> getProvinceParams();
	void showProvince(ArrayList<Province> city);

	Map<String, String> getCityParams();
	void showCity(List<City> city);
	int getDefaultFontColor();

}
