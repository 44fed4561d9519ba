package com.garlanix.jcpt.data.vo.account;

/**
 * One line of the personal information list: which information (itemNo, name), where and why it is
 * used, the screen to open for it, and how many times it was collected (count, from
 * getInfoCustomerList).
 */
public class HGInfoBean {

    private Integer itemNo;
    private String name;
    private String scene;
    private String useMd;
    private transient Class<?> goClass;
    private Integer count;

    public HGInfoBean() {
    }

    public HGInfoBean(Integer itemNo, String name, String scene, String useMd, Class<?> goClass) {
        this.itemNo = itemNo;
        this.name = name;
        this.scene = scene;
        this.useMd = useMd;
        this.goClass = goClass;
    }

    public Integer getItemNo() {
        return itemNo;
    }

    public String getName() {
        return name;
    }

    public String getScene() {
        return scene;
    }

    public String getUseMd() {
        return useMd;
    }

    public Class<?> getGoClass() {
        return goClass;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
