/*
 * Callback that receives the group created by a new-phone-group request.
 */
package com.garlanix.jcpt.ui.phonemanager;

import com.garlanix.jcpt.data.vo.account.AccountGroupInfoVo;

public interface PhoneGroupCallBackInterface {

    public void onNewPhoneGroupSuccess(AccountGroupInfoVo.GroupListBean data);
}
