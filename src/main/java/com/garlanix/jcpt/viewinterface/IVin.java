/*
 * VIN query callbacks: KGVinQueryResults on success, or a failure signal with no arguments.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;

public interface IVin extends MvpView {

    void getVinQueryResultsSucceed(KGVinQueryResults result);

    void getVinQueryResultsFailed();

}
