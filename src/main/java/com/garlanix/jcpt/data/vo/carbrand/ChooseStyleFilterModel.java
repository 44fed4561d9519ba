package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;

/**
 * A gearbox or displacement filter of the style list; isSelect is its chosen state.
 */
public class ChooseStyleFilterModel implements Serializable {

    private String id;
    private String name;
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
