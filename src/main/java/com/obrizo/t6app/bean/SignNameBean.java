package com.obrizo.t6app.bean;

/**
 * A saved signature of the user: its id and the image URL relative to the server address.
 */
public class SignNameBean {

    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
