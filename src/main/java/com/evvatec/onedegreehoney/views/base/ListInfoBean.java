/*
 * Holds paging details for a list response: the total count, the page number, the item count on
 * the current page and whether this is the last page. The int fields start at -1 until set, and
 * IsEnd starts false.
 */
package com.evvatec.onedegreehoney.views.base;

/**
 *     Info Bean 部分
 */
public class ListInfoBean extends BaseBean {
	/**  总数据量 */
	private int TotalCount = -1;
	/**  第几页 */
	private int PageNumber = -1;
	/**   当前页item 数量 */
	private int ListCount = -1;
	/**  是否是最后一页 */
	private boolean IsEnd = false;

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public int getPageNumber() {
		return PageNumber;
	}

	public void setPageNumber(int pageNumber) {
		PageNumber = pageNumber;
	}

	/**
	 * isEnd and getIsEnd both return the same IsEnd field.
	 */
	public boolean isEnd() {
		return IsEnd;
	}

	public int getListCount() {
		return ListCount;
	}

	public void setListCount(int listCount) {
		ListCount = listCount;
	}

	public boolean getIsEnd() {
		return IsEnd;
	}

	public void setIsEnd(boolean isEnd) {
		IsEnd = isEnd;
	}

	@Override
	public String toString() {
		return "ListInfoBean [TotalCount=" + TotalCount + ", StartIndex="
				+ PageNumber + ", ListCount=" + ListCount + ", IsEnd=" + IsEnd
				+ ", toString()=" + super.toString() + "]";
	}

}
