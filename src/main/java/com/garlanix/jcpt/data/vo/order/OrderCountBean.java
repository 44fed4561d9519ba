/*
 * Carries a set of order tallies: online, offline, two further categories and a total, each a
 * plain int with a getter and setter. Nothing here adds the category counts together. Each field
 * starts at 0 until a setter or a deserializer fills it.
 */
package com.garlanix.jcpt.data.vo.order;

public class OrderCountBean {

    /**
     * onlineCount : 0
     * ofLineCount : 0
     * jpCount : 0
     * spzCount : 0
     * totalCount : 0
     */

    int onlineCount;
    int ofLineCount;
    int jpCount;
    int spzCount;
    /**
     * totalCount is stored on its own and is never computed from the other four, so it need not
     * equal their sum.
     */
    int totalCount;

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getOfLineCount() {
        return ofLineCount;
    }

    public void setOfLineCount(int ofLineCount) {
        this.ofLineCount = ofLineCount;
    }

    public int getJpCount() {
        return jpCount;
    }

    public void setJpCount(int jpCount) {
        this.jpCount = jpCount;
    }

    public int getSpzCount() {
        return spzCount;
    }

    public void setSpzCount(int spzCount) {
        this.spzCount = spzCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
