/*
 * Vehicle style chooser that takes its parameters from IParamInterface; refresh takes three string
 * sets and an enable flag, next to the initData, next and back actions.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;

import java.util.Set;

/**
 * 选择车型
 */
public interface IChooseStyle extends MvpView, IParamInterface {

	void refresh(Set<String> fristItemList, Set<String> seconditemList, Set<String> thirditemList, boolean enable);

	void initData();

	void next();

	void back();

}
