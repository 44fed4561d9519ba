/*
 * Fourteen product type codes, numbered 1 to 14 with no gaps or repeats, so each code names
 * exactly one constant.
 */
package com.garlanix.jcpt.constant.product;

public interface ProductConfig {

    int PRODUCT_CGCP = 1;

    int PRODUCT_JSD = 2;

    int PRODUCT_CDD = 3;

    int PRODUCT_JLD = 4;

    int PRODUCT_KRD = 5;

    int PRODUCT_JYLX = 6;

    int PRODUCT_CDDLHD = 7;

    int PRODUCT_XFD = 8;

    int PRODUCT_CGCP_C = 9;

    int PRODUCT_BS_CGCP_C = 10;

    int PRODUCT_KG_CGCP_C = 11;

    int PRODUCT_ZY_CGCP_C = 12;

    int PRODUCT_KG_CGCP_TC = 13;

    int PRODUCT_KG_CGCP = 14;
}
