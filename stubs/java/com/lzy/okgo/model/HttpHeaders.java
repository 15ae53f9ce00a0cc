// Stand-in for OkGo 3.x (com.lzy.okgo.model.HttpHeaders): request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Headers sent with a request. A null value is not sent.
 */
public class HttpHeaders {

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        // 空值不发送
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
