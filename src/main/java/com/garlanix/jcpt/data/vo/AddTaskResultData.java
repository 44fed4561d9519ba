package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

/**
 * Reply of an order submit (KsSubmitData, submitModify9): only status and msg, status 100 is
 * success.
 */
public class AddTaskResultData extends BaseObject {
}
