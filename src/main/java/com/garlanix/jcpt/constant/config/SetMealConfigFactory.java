/*
 * Each call builds a new configuration: task type 10 yields the commercial-car one, and any other
 * value yields the default one.
 */
package com.garlanix.jcpt.constant.config;

public class SetMealConfigFactory {

    public static BaseSetMealConfig getSetMealByTaskType (int taskType) {
        switch (taskType) {
            case ConstantSetMealConfig.SHANGWU_12_TASKTYPE:
                return new CommercialCarSetMealConfig();
            default:
                return new DefaultSetMealConfig();
        }

    }
}
