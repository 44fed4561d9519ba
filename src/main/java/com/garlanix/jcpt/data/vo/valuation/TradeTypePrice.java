package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

/**
 * One trade type's price for a car in excellent (a), good (b) and poor (c) condition.
 */
public class TradeTypePrice implements Serializable {

    private Range a;
    private Range b;
    private Range c;

    public Range getA() {
        return a;
    }

    public void setA(Range a) {
        this.a = a;
    }

    public Range getB() {
        return b;
    }

    public void setB(Range b) {
        this.b = b;
    }

    public Range getC() {
        return c;
    }

    public void setC(Range c) {
        this.c = c;
    }

    /**
     * A price range in 10,000 yuan: lower bound, typical price and upper bound.
     */
    public static class Range implements Serializable {

        private double low;
        private double mid;
        private double up;

        public double getLow() {
            return low;
        }

        public void setLow(double low) {
            this.low = low;
        }

        public double getMid() {
            return mid;
        }

        public void setMid(double mid) {
            this.mid = mid;
        }

        public double getUp() {
            return up;
        }

        public void setUp(double up) {
            this.up = up;
        }
    }
}
