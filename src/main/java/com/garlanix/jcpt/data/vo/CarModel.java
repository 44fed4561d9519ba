package com.garlanix.jcpt.data.vo;

/**
 * One style's filter values (displacement, driving mode, gearbox), as stored in the local filter
 * table.
 */
public class CarModel {

    private int id;
    private String displacement;
    private String drivingMode;
    private String gear;

    public CarModel(int id, String displacement, String drivingMode, String gear) {
        this.id = id;
        this.displacement = displacement;
        this.drivingMode = drivingMode;
        this.gear = gear;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getDrivingMode() {
        return drivingMode;
    }

    public void setDrivingMode(String drivingMode) {
        this.drivingMode = drivingMode;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }
}
