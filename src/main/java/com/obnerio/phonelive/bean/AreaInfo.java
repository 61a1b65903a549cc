/*
 * Holds one area as three strings (code, name and thumb) with plain getters and setters.
 */
package com.obnerio.phonelive.bean;

/**
 * An area: its code, name and picture.
 */
public class AreaInfo {

    /**
     * code is a string, so leading zeros and non-numeric codes are kept as given.
     */
    private String code;
    private String name;
    private String thumb;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
