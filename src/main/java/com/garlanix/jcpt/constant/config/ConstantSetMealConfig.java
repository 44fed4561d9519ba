/*
 * Task type 10 is the value the factory maps to the commercial-car configuration.
 */
package com.garlanix.jcpt.constant.config;

public interface ConstantSetMealConfig {

    int SHANGWU_12_Id = 6;
    int SHANGWU_12_TASKTYPE = 10;
}
