/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.obrizo.t6app.bean;

public class RefreshPageBean {
}
