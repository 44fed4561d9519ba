/*
 * Lets a view give its request parameters to a caller as a map of strings.
 */
package com.garlanix.jcpt.viewinterface;

import java.util.Map;

/**
 * 接口参数接口
 */
public interface IParamInterface {
	
	Map<String, String> getMyParams();

}
