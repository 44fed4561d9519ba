/*
 * Carries a list of CarServiceItem entries and a selected position, both set by the constructor
 * and replaceable through setters. Being Serializable, it can be written whole only if the list
 * and its items are serializable too.
 */
package com.garlanix.jcpt.event;

import com.garlanix.jcpt.data.vo.CarServiceBean;

import java.io.Serializable;
import java.util.List;

public class CarUseCharacterEvent implements Serializable {
    List<CarServiceBean.CarServiceItem> data;
    int selectedPos;

    public CarUseCharacterEvent(List<CarServiceBean.CarServiceItem> data, int selectedPos) {
        this.data = data;
        this.selectedPos = selectedPos;
    }

    public List<CarServiceBean.CarServiceItem> getData() {
        return data;
    }

    public void setData(List<CarServiceBean.CarServiceItem> data) {
        this.data = data;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
