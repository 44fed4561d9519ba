/*
 * View contract with a type parameter bounded by BaseObject that delivers one uatkey string to the
 * view.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpView;

public interface UatkeyInterface<T extends BaseObject> extends MvpView {

        void onUatKey(String uatkey);

}
