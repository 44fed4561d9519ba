package com.garlanix.jcpt.data.vo;

import java.util.List;

/**
 * A titled section of photo slots; require marks a section whose photos must all be taken.
 */
public class PhotoType {

    private String typeName;
    private boolean require;
    private List<PhotoItem> items;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isRequire() {
        return require;
    }

    public void setRequire(boolean require) {
        this.require = require;
    }

    public List<PhotoItem> getItems() {
        return items;
    }

    public void setItems(List<PhotoItem> items) {
        this.items = items;
    }
}
