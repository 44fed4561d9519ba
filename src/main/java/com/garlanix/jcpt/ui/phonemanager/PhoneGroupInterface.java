/*
 * Declares a request that creates a phone group by name, plus a listener type that turns the
 * success callback into onFinish.
 */
package com.garlanix.jcpt.ui.phonemanager;

import com.garlanix.jcpt.data.vo.account.AccountGroupInfoVo;

public interface PhoneGroupInterface {

    void requestNewPhoneGroup(String groupName,PhoneGroupCallBackInterface phoneMethodInterface);

    /**
     * Receives the group created by requestNewPhoneGroup.
     */
    interface RequestNewManagerGroupListener extends PhoneGroupCallBackInterface {
        void onFinish(AccountGroupInfoVo.GroupListBean responseData);

        /**
         * This default forwards success to onFinish, so implementers only need to write onFinish.
         */
        @Override
        default void onNewPhoneGroupSuccess(AccountGroupInfoVo.GroupListBean data) {
            onFinish(data);
        }
    }
}
