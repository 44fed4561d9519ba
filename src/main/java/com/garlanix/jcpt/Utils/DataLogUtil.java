package com.garlanix.jcpt.Utils;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.TaskTypeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Readable descriptions of an order's task type and product type, kept in AppContext while an
 * order uploads so that an error log can say what was being sent.
 */
public class DataLogUtil {

    /**
     * The task type with the name of its detection configuration when one is known, e.g.
     * "taskType=18(&lt;config name&gt;)", else just "taskType=18".
     */
    public static String getTaskType(int taskType) {
        String name = null;
        TaskTypeConfig config = AppContext.getContext().getTaskTypeConfig();
        if (config != null) {
            List<TaskTypeConfig.ConfigBean> all = new ArrayList<>();
            if (config.getOnline() != null) {
                all.addAll(config.getOnline());
            }
            if (config.getOffline() != null) {
                all.addAll(config.getOffline());
            }
            for (TaskTypeConfig.ConfigBean bean : all) {
                if (bean != null && bean.getTaskType() == taskType) {
                    name = bean.getName();
                    break;
                }
            }
        }
        return "taskType=" + taskType + (StringUtil.isEmpty(name) ? "" : "(" + name + ")");
    }

    /**
     * The product id with its name from the loaded product types (online first, then offline),
     * e.g. "productType=3(&lt;product name&gt;)", else just "productType=3".
     */
    public static String getProductType(Integer productTypeId) {
        if (productTypeId == null) {
            return "productType=";
        }
        String name = null;
        ProductTypeData data = AppContext.getContext().getProductType();
        if (data != null) {
            name = findProductName(data.getOnLineProductType(), productTypeId);
            if (name == null) {
                name = findProductName(data.getOffLineProductType(), productTypeId);
            }
        }
        return "productType=" + productTypeId + (StringUtil.isEmpty(name) ? "" : "(" + name + ")");
    }

    private static String findProductName(List<ProductTypeData.ProductType> list, int productId) {
        if (list == null) {
            return null;
        }
        for (ProductTypeData.ProductType type : list) {
            if (type != null && type.getProductId() == productId) {
                return type.getProductName();
            }
        }
        return null;
    }
}
