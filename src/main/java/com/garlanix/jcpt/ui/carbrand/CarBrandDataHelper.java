/*
 * Describes a car catalogue source in three levels: makes, then models for a make id, then styles
 * for a model with gearbox and displacement. Each params method builds the map that the matching
 * Observable query takes.
 */
package com.garlanix.jcpt.ui.carbrand;

import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.carbrand.ChooseCarMake;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeResult;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleResult;

import java.util.Map;

import rx.Observable;

public interface CarBrandDataHelper {
    Observable<BaseResponse<ChooseCarMake>> getCarMake(Map<String, String> params);

    Observable<BaseResponse<ChooseStyleModeResult>> getCarModel(Map<String, String> params);

    Observable<BaseResponse<ChooseStyleResult>> getStyle(Map<String, String> params);

    /**
     * The no-argument form leaves out the product code.
     */
    Map<String, String> getMakeInfoParams();

    Map<String, String> getMakeInfoParams(String productCode);

    Map<String, String> getModelInfoParams(String makeId);

    Map<String, String> getStyleInfoParams(String modelId, String gearBox, String displacement);
}
