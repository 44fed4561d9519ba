package com.garlanix.jcpt.data.vo;

import java.util.List;

/**
 * Which photo names are checked for blur/compliance after shooting.
 */
public class BurAllowBean {

    private List<Obj> ocrList;

    public List<Obj> getOcrList() {
        return ocrList;
    }

    public void setOcrList(List<Obj> ocrList) {
        this.ocrList = ocrList;
    }

    public static class Obj {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
