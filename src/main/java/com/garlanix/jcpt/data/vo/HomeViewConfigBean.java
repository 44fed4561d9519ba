/*
 * Pairs a list of DiffOrderItem entries with a list of DiffStatusItem entries; both start null,
 * and setters keep the given list reference, so getters return the very list the caller supplied.
 */
package com.garlanix.jcpt.data.vo;

import java.util.List;

public class HomeViewConfigBean {

    private List<DiffOrderItem> DiffOrder;
    private List<DiffStatusItem> DiffStatus;

    public List<DiffOrderItem> getDiffOrder() {
        return DiffOrder;
    }

    public void setDiffOrder(List<DiffOrderItem> DiffOrder) {
        this.DiffOrder = DiffOrder;
    }

    public List<DiffStatusItem> getDiffStatus() {
        return DiffStatus;
    }

    public void setDiffStatus(List<DiffStatusItem> DiffStatus) {
        this.DiffStatus = DiffStatus;
    }

}
