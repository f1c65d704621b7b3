/*
 * Wraps a single charge string, which the empty constructor leaves null.
 */
package com.yt.kanjia.bean.classity;

public class Charge {
    public String charge;

    public Charge(){

    }
}
