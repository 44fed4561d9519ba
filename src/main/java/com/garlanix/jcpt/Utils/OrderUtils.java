/*
 * Narrows a list of product types to the single entry whose combination id matches, falling back
 * to the list it was given.
 */
package com.garlanix.jcpt.Utils;

import com.garlanix.jcpt.data.vo.ProductTypeData;

import java.util.ArrayList;
import java.util.List;

public class OrderUtils {

    public List<ProductTypeData.ProductType> list = new ArrayList<>();

    /**
     * 返回与组合ID匹配的产品，没有匹配时返回原列表
     */
    public static List<ProductTypeData.ProductType> getUserSelected(List<ProductTypeData.ProductType> list, int combinationId) {
        // Only lists with more than one element are searched, and the first match ends the loop;
        // e.g. ids [3, 5, 5] with 5 return just the second element, while 7 returns the input list
        // itself. A null list returns null.
        List<ProductTypeData.ProductType> newList = new ArrayList<>();
        if (list != null && list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPgCombinationId() == combinationId) {
                    newList.add(list.get(i));
                    break;
                }
            }
        }
        if (newList.size() > 0) {
            return newList;
        }
        return list;
    }

}
