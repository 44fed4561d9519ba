package com.garlanix.jcpt.data.vo;

/**
 * A product an order can be changed to (EvaluationData ModifyProductType).
 */
public class ProductItem {

    private int ProductTypeId;
    private String ProductTypeName;

    public int getProductTypeId() {
        return ProductTypeId;
    }

    public void setProductTypeId(int ProductTypeId) {
        this.ProductTypeId = ProductTypeId;
    }

    public String getProductTypeName() {
        return ProductTypeName;
    }

    public void setProductTypeName(String ProductTypeName) {
        this.ProductTypeName = ProductTypeName;
    }
}
