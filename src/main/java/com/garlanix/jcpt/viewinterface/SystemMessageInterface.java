/*
 * View contract for a paged system-notification list: it supplies parameters, gets the first and
 * later pages separately, can show an error layout, and receives a MessageTotal count.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.MessageTotal;
import com.garlanix.jcpt.data.vo.SystemNotifyBean;

import java.util.Map;

public interface SystemMessageInterface extends MvpView{
    void onLoadDataSuccess(SystemNotifyBean bean);
    void onLoadMoreDataSuccess(SystemNotifyBean bean);
    void showErrorLayout();
    Map<String, String> getMessageParameters();

    void onSystemMessageNum(MessageTotal bean);
}
