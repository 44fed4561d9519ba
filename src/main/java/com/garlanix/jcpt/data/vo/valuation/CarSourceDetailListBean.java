package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

/**
 * An entry of CarSourceListBean's detail list; it carries no fields of its own.
 */
public class CarSourceDetailListBean implements Serializable {
}
