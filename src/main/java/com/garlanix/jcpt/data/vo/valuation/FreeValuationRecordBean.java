package com.garlanix.jcpt.data.vo.valuation;

/**
 * Public-field summary of a free valuation record, holding appraisal, order and paid amounts plus
 * customer, deletion flag and style ids.
 */
public class FreeValuationRecordBean{
    public double appraisePrice;
    public int custId;
    public int isDel;
    public double orderPrice;
    public double payPrice;
    public int styleId;
}
