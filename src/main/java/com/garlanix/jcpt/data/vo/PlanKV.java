package com.garlanix.jcpt.data.vo;

/**
 * A detection plan as listed for a task type; configName is the plan's display name.
 */
public class PlanKV {

    private String configName;

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }
}
