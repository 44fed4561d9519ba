package com.garlanix.jcpt.data.vo;

/**
 * Asks order lists to reload: status names the list (order status), refresh says whether to
 * reload.
 */
public class NotificationRefresh {

    private int status;
    private boolean refresh;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
