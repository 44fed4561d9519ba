package com.garlanix.jcpt.event;

/**
 * Posted by the search screen with the entered query (a VIN or part of one).
 */
public class SearchBean extends BaseEvent {

    private String vin;

    public SearchBean(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
