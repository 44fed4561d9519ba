package com.garlanix.jcpt.ui.phonemanager;

public interface PhoneGroupInterface {

    /**
     * The group created under groupName is reported through phoneMethodInterface.
     */
    void requestNewPhoneGroup(String groupName,PhoneGroupCallBackInterface phoneMethodInterface);
}
