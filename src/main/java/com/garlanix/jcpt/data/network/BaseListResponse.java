/*
 * Response wrapper whose Data holds one page of items plus paging counters: page count, page
 * number, page size and total.
 */
package com.garlanix.jcpt.data.network;

import com.garlanix.jcpt.base.BaseBean;
import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

public class BaseListResponse<T> extends BaseObject {
    public BaseListBean<T> Data;

    public static class BaseListBean<M> extends BaseBean {
        public List<M> list;
        public int pageCount;
        public int pageNo;
        public int pageSize;
        public int total;
    }
}
