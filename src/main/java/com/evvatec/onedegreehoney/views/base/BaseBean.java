/*
 * Serializable parent for response beans; it carries one cache-type string for the HTTP layer.
 */
package com.evvatec.onedegreehoney.views.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

    String HttpCacheType;

    public String getHttpCacheType() {
        return HttpCacheType;
    }

    public void setHttpCacheType(String httpCacheType) {
        HttpCacheType = httpCacheType;
    }

    @Override
    public String toString() {
        // super.toString() adds the default Object form, which is the class name and hash code,
        // after the cache type.
        return "BaseBean [HttpCacheType=" + HttpCacheType + ", toString()="
                + super.toString() + "]";
    }


}
