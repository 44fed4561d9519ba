package com.garlanix.jcpt.data.vo;

/**
 * One fuel type of getOilFuelTypeEnum. Two beans are equal when their names are, so a list can be
 * searched by name with indexOf.
 */
public class CarFuelBean {

    private int id;
    private String name;

    public CarFuelBean() {
    }

    public CarFuelBean(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CarFuelBean)) return false;
        String other = ((CarFuelBean) o).name;
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
