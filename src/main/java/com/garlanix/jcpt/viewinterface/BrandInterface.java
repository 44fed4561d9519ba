package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.Make;
import com.garlanix.jcpt.data.vo.MakeList;
import com.garlanix.jcpt.data.vo.Model;

import java.util.ArrayList;
import java.util.Map;

/**
 * Brand / model picker: parameters of the two requests, and the lists BrandPresenter builds from
 * the answers.
 */
public interface BrandInterface extends MvpView {

    Map<String, String> getBrandParams();

    Map<String, String> getModelParams();

    /**
     * Called with a brand answer; true when the view uses its cached brands instead.
     */
    boolean readFromCache(MakeList list);

    int getDefaultFontColor();

    void setBrands(ArrayList<Make> data);

    void showBrand(ArrayList<Map<String, Object>> data);

    /**
     * First position of each index letter in the brand list.
     */
    void setIndexData(Map<String, Integer> indexData);

    void setModels(ArrayList<Model> models);

    void setModelsGroupNames(ArrayList<String> modelsGroupNames);

    void showModel();
}
