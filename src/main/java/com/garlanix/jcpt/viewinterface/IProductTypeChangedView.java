/*
 * Takes its parameters from IParamInterface; onSuccess signals that the change completed.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;

/**
 * 商品类型修改
 */
public interface IProductTypeChangedView extends MvpView, IParamInterface {
	
	void onSuccess();
}
