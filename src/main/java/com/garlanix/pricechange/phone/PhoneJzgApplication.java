package com.garlanix.pricechange.phone;

/**
 * Global state of the car-choosing module; the app itself runs as com.garlanix.jcpt.app.AppContext.
 */
public class PhoneJzgApplication {
    /**
     * Model year (the "next year" of the chosen model) of the last car chosen.
     */
    public static int mQueryCarYear;
}
