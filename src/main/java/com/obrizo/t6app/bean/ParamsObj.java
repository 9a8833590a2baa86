/*
 * Holds page position and counts set once by the constructor; no accessors or setters read or
 * change them.
 */
package com.obrizo.t6app.bean;

public class ParamsObj {
    private int current;
    private int pages;
    private int size;
    private int total;

    public ParamsObj(int current, int pages, int size, int total) {
        this.current = current;
        this.pages = pages;
        this.size = size;
        this.total = total;
    }
}
