/*
 * Supplies the quick-valuation variant of the car brand data source. The three request methods
 * forward a caller's parameter map to the matching DataManager FV call for makes, models or
 * styles. Each params builder puts its ids into a fresh HashMap and returns whatever
 * MD5Utils.encryptParams gives back. No state is kept between calls.
 */
package com.garlanix.jcpt.ui.carbrand;

import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.carbrand.ChooseCarMake;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeResult;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 快速估值相关数据请求
 */
public class FastValueCarBrandHelper implements CarBrandDataHelper {

    @Override
    public Observable<BaseResponse<ChooseCarMake>> getCarMake(Map<String, String> map) {
        return DataManager.getInstance().getChooseCarMakeListFV(map);
    }

    @Override
    public Observable<BaseResponse<ChooseStyleModeResult>> getCarModel(Map<String, String> map) {
        return DataManager.getInstance().getStyleModelInfoFV(map);
    }

    @Override
    public Observable<BaseResponse<ChooseStyleResult>> getStyle(Map<String, String> map) {
        return DataManager.getInstance().getStyleInfoFV(map);
    }

    @Override
    public Map<String, String> getMakeInfoParams() {
        // Delegating with null means the map reaches encryptParams with no productType key at all.
        return getMakeInfoParams(null);
    }

    @Override
    public Map<String, String> getMakeInfoParams(String productType) {
        Map<String, String> map = new HashMap<>();
        // productType is added only when non-null, so a null argument and the no-arg overload
        // build the same map.
        if(productType!=null) {
            map.put("productType", productType);
        }
        return MD5Utils.encryptParams(map);
    }

    @Override
    public Map<String, String> getModelInfoParams(String makeId) {
        Map<String, String> map = new HashMap<>();
        map.put("makeId", makeId);
        return MD5Utils.encryptParams(map);
    }

    @Override
    public Map<String, String> getStyleInfoParams(String modelId, String makeId, String productType) {
        // Only a modelId entry is put into the map before it goes through encryptParams.
        Map<String, String> map = new HashMap<>();
        map.put("modelId", modelId);
        return MD5Utils.encryptParams(map);
    }
}
