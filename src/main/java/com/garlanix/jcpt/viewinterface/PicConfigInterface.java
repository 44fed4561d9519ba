/*
 * View contract that receives a loaded PicConfig object on success.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.PicConfig;

public interface PicConfigInterface extends MvpView {
    void onSuccess(PicConfig bean);
}
