/*
 * Serializable response bean that adds one integer Code on top of the BaseBean fields.
 */
package com.evvatec.onedegreehoney.model.entity.code;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.io.Serializable;

/**
 * app接口返回
 */

public class GetCodePo extends BaseBean implements Serializable {
    /**
     * The field name is capitalized, while its accessors use the usual getCode and setCode names.
     */
    int Code;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
