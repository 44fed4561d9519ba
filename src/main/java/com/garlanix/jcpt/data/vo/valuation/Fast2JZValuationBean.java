package com.garlanix.jcpt.data.vo.valuation;

/**
 * Public string fields for a quick valuation request: style name, mileage, registration time and
 * city.
 */
public class Fast2JZValuationBean{
   public String carFullStyleName;
   public String mileage;
   public String onTime;
   public String city;
}
