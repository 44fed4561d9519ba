/*
 * View contract for a search that returns a list of group member entries, plus a callback with no
 * data, onXQSuccess, for a second request.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.account.AccountGroup2MemberInfoVo;

import java.util.List;

public interface PhoneSreachInterface extends MvpView {
    void onSreachSuccess(List<AccountGroup2MemberInfoVo.GroupsBean.GroupListBean> accountList);

    void onXQSuccess();
}
