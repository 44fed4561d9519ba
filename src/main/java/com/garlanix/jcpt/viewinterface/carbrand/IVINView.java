/*
 * MVP view contract for VIN lookup: success delivers a list of VinCarBrand, and failure carries no
 * detail.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.VinCarBrand;

import java.util.List;

public interface IVINView extends MvpView {
    void getVINSucceed(List<VinCarBrand> vinCarBrand);
    void getVINFailed();
}
