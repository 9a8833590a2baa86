/*
 * Holds one public mutable string field with a fixed initial value.
 */
package com.obrizo.t6app.bean;

public class ApiUrlBean {


    public String test_Url = "fsfs";
}
