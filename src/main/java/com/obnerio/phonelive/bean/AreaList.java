/*
 * Wraps a list of AreaInfo entries under city_list; the getter returns the stored list itself, or
 * null if none was set.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

public class AreaList {

    private List<AreaInfo> city_list;

    public List<AreaInfo> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<AreaInfo> city_list) {
        this.city_list = city_list;
    }
}
