/*
 * A push message reduced to its int type, which reads 0 when unset.
 */
package com.evvatec.onedegreehoney.model.push;

/**
 * 推送消息
 */
public class PushInfo {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
