/*
 * View contract for profile edits: the view supplies separate parameter maps for status, image and
 * nickname requests, and receives a TouXiangInfo or a nickname result.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.TouXiangInfo;

import java.util.Map;

public interface UserInfoInterface extends MvpView {

    void updateImg(TouXiangInfo img);

    void updateNickName(BaseObject object);

    Map<String, String> getLoadStatusParams();

    Map<String,String> getImgParams();

    Map<String, String> getNickNameParams();
}
