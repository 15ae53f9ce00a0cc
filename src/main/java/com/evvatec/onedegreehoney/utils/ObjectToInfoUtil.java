/*
 * Turns a list typed as BaseBean into a list of T by casting each element.
 */
package com.evvatec.onedegreehoney.utils;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 responseListSuc 的 List<BaseBean> 转成具体类型的列表
 */
public class ObjectToInfoUtil<T> {

    /**
     * Casts each element to T into a new list; the elements must already be T (the list was parsed
     * with a TypeReference of List&lt;T&gt;).
     */
    @SuppressWarnings("unchecked")
    public List<T> getList(List<BaseBean> list) {
        List<T> result = new ArrayList<>();
        for (BaseBean bean : list) {
            // Erasure makes this cast unchecked, so a wrong element fails only later, where it is
            // read as T; a null list throws here.
            result.add((T) bean);
        }
        return result;
    }
}
