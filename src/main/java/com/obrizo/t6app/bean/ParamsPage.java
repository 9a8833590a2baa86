/*
 * Wraps a single ParamsObj under the field page, set by the constructor.
 */
package com.obrizo.t6app.bean;

public class ParamsPage {
    private ParamsObj page;


    public ParamsPage(ParamsObj page) {
        this.page = page;
    }
}
