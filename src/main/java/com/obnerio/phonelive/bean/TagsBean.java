/*
 * A Serializable tag that holds a name and an id as public strings; the no-arg constructor leaves
 * both null.
 */
package com.obnerio.phonelive.bean;

import java.io.Serializable;

public class TagsBean implements Serializable {
    public String tagname;
    public String tagid;

    public TagsBean() {

    }

    public TagsBean(String tagname,String tagid) {
        this.tagname = tagname;
        this.tagid = tagid;
    }

}
