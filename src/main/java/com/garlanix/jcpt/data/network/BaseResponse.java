/*
 * Generic response carrying its payload in a Data or data field; getData prefers data and falls
 * back to Data.
 */
package com.garlanix.jcpt.data.network;

import com.garlanix.jcpt.base.BaseObject;

public class BaseResponse<T> extends BaseObject {
    public T Data;
    public T data;

    public T getData() {
        if(data!=null) {
            return data;
        }
        return Data;
    }
}
