/*
 * Holds a single public title string and has no other state or logic.
 */
package com.obnerio.phonelive.bean;

public class LocalBean {
    public String title;//标题

}
