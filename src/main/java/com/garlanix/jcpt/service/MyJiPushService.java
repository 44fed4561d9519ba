/*
 * Extends the JPush library's JCommonService, adding nothing and overriding nothing.
 */
package com.garlanix.jcpt.service;

import cn.jpush.android.service.JCommonService;

public class MyJiPushService extends JCommonService {
}
