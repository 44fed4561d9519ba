/*
 * Serves the catalogue queries through the shared DataManager instance and builds their request
 * maps. Every map built here gets the type given at construction, and each is handed to
 * EncryptNewUtils.encryptParams, whose result is returned. The query methods pass their maps on
 * unchanged, so callers should build each map with the matching params method.
 */
package com.garlanix.jcpt.ui.carbrand;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.carbrand.ChooseCarMake;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeResult;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommonCarBrandHelper implements CarBrandDataHelper {
    /**
     * Sent as the string value of the "type" key in every request map built here.
     */
    int type;

    public CommonCarBrandHelper(int type) {
        this.type = type;
    }


    @Override
    public Observable<BaseResponse<ChooseCarMake>> getCarMake(Map<String, String> params) {
        return DataManager.getInstance().getMakeList(params);
    }

    @Override
    public Observable<BaseResponse<ChooseStyleModeResult>> getCarModel(Map<String, String> params) {
        return DataManager.getInstance().getModelList(params);
    }

    @Override
    public Observable<BaseResponse<ChooseStyleResult>> getStyle(Map<String, String> params) {
        return DataManager.getInstance().getStyleList(params);
    }

    @Override
    public Map<String, String> getMakeInfoParams() {
        // Passing null leaves out productType entirely rather than sending an empty value.
        return getMakeInfoParams(null);
    }

    @Override
    public Map<String, String> getMakeInfoParams(String productCode) {
        Map<String, String> params = new HashMap<>();
        if (productCode != null) {
            params.put("productType", productCode);
        }
        // Example: type 2 with productCode "A" yields productType "A" and type "2" before the map
        // goes to encryptParams.
        params.put("type", String.valueOf(type));
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public Map<String, String> getModelInfoParams(String makeId) {
        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null makeId, so the key is then present with a null value.
        params.put("MakeId", makeId);
        params.put("type", String.valueOf(type));
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public Map<String, String> getStyleInfoParams(String modelId, String gearBox, String displacement) {
        Map<String, String> params = new HashMap<>();
        params.put("gearBox", gearBox);
        params.put("displacement", displacement);
        params.put("modelId", modelId);
        params.put("type", String.valueOf(type));
       return EncryptNewUtils.encryptParams(params);
    }
}
