package com.obrizo.t6app.bean;

/**
 * A file's content for the web page: the id the page asked with and the base64 data ("" if none).
 */
public class ImageToBase64Bean {

    private String id;
    private String base64;

    public ImageToBase64Bean(String id, String base64) {
        this.id = id;
        this.base64 = base64;
    }
}
