/*
 * Holds a Long value, a name, an image address and text, all set together by the constructor and
 * changeable one at a time through setters.
 */
package com.obrizo.t6app.bean;

public class CompanyBean {

    /**
     * Boxed Long, so it may be null; unboxing a null result of getData() into a long throws
     * NullPointerException.
     */
    private Long data;
    private String name;
    private String imgUrl;
    private String content;

    public CompanyBean(Long data, String name, String imgUrl, String content) {
        this.data = data;
        this.name = name;
        this.imgUrl = imgUrl;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public Long getData() {
        return data;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(Long data) {
        this.data = data;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
