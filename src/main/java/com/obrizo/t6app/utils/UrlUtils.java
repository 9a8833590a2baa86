package com.obrizo.t6app.utils;

public class UrlUtils {

    /**
     * Appends query text to url, after "?" or, when the url has a query already, after "&".
     */
    public static String appendQueryParam(String url, String query) {
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
