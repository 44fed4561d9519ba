/*
 * View contract for push messages: it receives a message total, a list of push messages, or a
 * failure signal that carries no details.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.MessageTotal;
import com.garlanix.jcpt.data.vo.PushMessageBean;

import java.util.List;

public interface PushMessageInterface extends MvpView{
    void onMsgFailed();
    void onMsgCountSuccess(MessageTotal total);
    void onLoadPushMessageSuccess(List<PushMessageBean> dataList);
}
