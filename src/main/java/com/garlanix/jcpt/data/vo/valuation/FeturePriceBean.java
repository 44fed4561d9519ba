package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

/**
 * The expected dealer buying (C2B) and selling (B2C) price of one future month.
 */
public class FeturePriceBean implements Serializable {

    private String month;
    private Prices c2BPrices;
    private Prices b2CPrices;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Prices getC2BPrices() {
        return c2BPrices;
    }

    public void setC2BPrices(Prices c2BPrices) {
        this.c2BPrices = c2BPrices;
    }

    public Prices getB2CPrices() {
        return b2CPrices;
    }

    public void setB2CPrices(Prices b2CPrices) {
        this.b2CPrices = b2CPrices;
    }

    /**
     * The price of a car in good condition (b), in 10,000 yuan.
     */
    public static class Prices implements Serializable {

        private String b;

        public String getB() {
            return b;
        }

        public void setB(String b) {
            this.b = b;
        }
    }
}
