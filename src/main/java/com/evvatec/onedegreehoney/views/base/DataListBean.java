/*
 * Pairs paging details in a ListInfoBean with a list of items of type T; both fields stay null
 * until set, and toString appends BaseBean's string.
 */
package com.evvatec.onedegreehoney.views.base;

import java.util.ArrayList;

/**
 * 列表数据ListBean
 * （详细描述）：包含Info 、item
 */
public class DataListBean<T> extends BaseBean {
	ListInfoBean ListInfo = null;
	ArrayList<T> ListItems = null;

	public ListInfoBean getListInfo() {
		return ListInfo;
	}

	public void setListInfo(ListInfoBean listInfo) {
		ListInfo = listInfo;
	}

	public ArrayList<T> getListItems() {
		return ListItems;
	}

	public void setListItems(ArrayList<T> listItems) {
		ListItems = listItems;
	}

	@Override
	public String toString() {
		return "DataListBean [ListInfo=" + ListInfo + ", ListItems="
				+ ListItems + ", toString()=" + super.toString() + "]";
	}
}
