package com.garlanix.jcpt.config;

/**
 * The quick-change products whose orders get their own photo handling, with the product type id
 * the server uses for each (see constant.product.ProductConfig).
 */
public enum ProductConfig {
    /** 推车快改 */
    TCKG(com.garlanix.jcpt.constant.product.ProductConfig.PRODUCT_KG_CGCP_TC),
    /** 易鑫快改 */
    YXKG(com.garlanix.jcpt.constant.product.ProductConfig.PRODUCT_KG_CGCP_C),
    /** 优过快改 */
    YGKG(com.garlanix.jcpt.constant.product.ProductConfig.PRODUCT_KG_CGCP);

    private final int productTypeId;

    ProductConfig(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    /**
     * The product type id as the order details carry it, a decimal string such as "13".
     */
    public String getId() {
        return String.valueOf(productTypeId);
    }
}
