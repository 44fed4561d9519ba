/*
 * Records one search: the VIN searched, when it was searched, and the user id and phone tied to
 * it, all kept as strings with no parsing.
 */
package com.garlanix.jcpt.data.vo;

public class SearchHistoryBean {
    String vin;
    /**
     * searchDate is a string, so ordering entries by date depends on its text format.
     */
    String searchDate;
    String user_id;
    String telephoone;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTelephoone() {
        return telephoone;
    }

    public void setTelephoone(String telephoone) {
        this.telephoone = telephoone;
    }
}
