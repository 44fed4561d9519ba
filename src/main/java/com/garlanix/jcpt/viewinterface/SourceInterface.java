/*
 * View contract that receives a loaded SourceData object for display.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.SourceData;

public interface SourceInterface extends MvpView {
    void showDatas(SourceData entity);
}
