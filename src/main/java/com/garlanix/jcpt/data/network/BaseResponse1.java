/*
 * Generic response wrapper with only a lowercase data payload field.
 */
package com.garlanix.jcpt.data.network;

import com.garlanix.jcpt.base.BaseObject;

public class BaseResponse1<T> extends BaseObject {
    public T data;
}
