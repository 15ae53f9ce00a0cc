// Stand-in for OkGo 3.x (com.lzy.okgo.model.HttpParams): request parameters and upload files.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Text values (query string for GET, form fields for POST) and files (which make a POST
 * multipart/form-data). A null value is not sent.
 */
public class HttpParams {

    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /**
     * Ignores isReplace and keeps one value per key, unlike OkGo, which adds to the key's list
     * when isReplace is false.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    /** 上传文件 */
    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParamsMap.put(key, file);
        }
    }
}
