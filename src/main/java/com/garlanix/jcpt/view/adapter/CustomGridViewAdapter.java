/*
 * Holds a list of product types for a grid and exposes its size and items by position, counting a
 * null list as empty.
 */
package com.garlanix.jcpt.view.adapter;

import com.garlanix.jcpt.data.vo.ProductTypeData;

import java.util.List;

public final class CustomGridViewAdapter {
	
    private List<ProductTypeData.ProductType> allItemStrs; // GridView显示的条目
	
	/**构造函数*/
	public CustomGridViewAdapter(List<ProductTypeData.ProductType> al) {
		allItemStrs = al;
	}
	
	/**得到条目数*/
	public int getCount() {
		return null != allItemStrs ? allItemStrs.size() : 0; 
	}
	
	/**
	 * 获取条目内容
	 */
	public ProductTypeData.ProductType getItemContent(int position) {
		return allItemStrs.get(position);
	}
}
