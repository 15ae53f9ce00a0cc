/*
 * Base fragment whose subclasses switch between normal selection, edit/delete mode, and hiding the
 * edit layout.
 */
package com.evvatec.onedegreehoney.views.base;

public abstract class CollectionBaseFragment  extends BaseFragment {
    /**
     * 正常选择状态
     */
    public abstract void setChoose();

    /**
     * 编辑 删除状态
     */
    public abstract void setDone();
    /**
     *  编辑 删除状态布局可以隐藏
     */
    public abstract void goneLayout();
}
