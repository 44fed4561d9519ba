/*
 * View contract for a paged message list: it supplies request parameters, gets the first and later
 * pages separately, and can show an error layout.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.MessageData;

import java.util.Map;

public interface MessageInterface extends MvpView{
    void onLoadDataSuccess(MessageData bean);
    void onLoadMoreDataSuccess(MessageData bean);
    void showErrorLayout();

    Map<String, String> getMessageParameters();
}
