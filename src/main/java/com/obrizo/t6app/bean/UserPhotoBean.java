package com.obrizo.t6app.bean;

/**
 * A file stored by tnpm-bg/upload: its id and its URL relative to the server address.
 */
public class UserPhotoBean {

    private Integer id;
    private String url;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
