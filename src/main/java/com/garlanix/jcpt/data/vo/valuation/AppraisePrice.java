/*
 * Groups appraisal prices by the four trading directions B2B, B2C, C2B and C2C, one TradeTypePrice
 * for each. Every field starts null, so a getter returns null for any direction never set. Java
 * serialization of a non-null entry also requires TradeTypePrice to be serializable.
 */
package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

public class AppraisePrice implements Serializable {

    private TradeTypePrice b2BPrices = null;

    private TradeTypePrice b2CPrices = null;

    private TradeTypePrice c2BPrices = null;

    private TradeTypePrice c2CPrices = null;

    public TradeTypePrice getB2BPrices() {
        return b2BPrices;
    }

    public void setB2BPrices(TradeTypePrice b2BPrices) {
        this.b2BPrices = b2BPrices;
    }

    public TradeTypePrice getB2CPrices() {
        return b2CPrices;
    }

    public void setB2CPrices(TradeTypePrice b2CPrices) {
        this.b2CPrices = b2CPrices;
    }

    public TradeTypePrice getC2BPrices() {
        return c2BPrices;
    }

    public void setC2BPrices(TradeTypePrice c2BPrices) {
        this.c2BPrices = c2BPrices;
    }

    public TradeTypePrice getC2CPrices() {
        return c2CPrices;
    }

    public void setC2CPrices(TradeTypePrice c2CPrices) {
        this.c2CPrices = c2CPrices;
    }

}
