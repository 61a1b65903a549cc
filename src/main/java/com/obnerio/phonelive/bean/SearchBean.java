/*
 * Holds one int, isattention, with a getter and setter; it is 0 when not set.
 */
package com.obnerio.phonelive.bean;

public class SearchBean {

    private int isattention;

    public int getIsattention() {
        return isattention;
    }

    public void setIsattention(int isattention) {
        this.isattention = isattention;
    }
}
