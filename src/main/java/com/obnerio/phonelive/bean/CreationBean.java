/*
 * Pairs an AuthorInfoBean with a list of VideoInfo works; both are plain references that are
 * returned as stored and are null until set.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

public class CreationBean {

    private AuthorInfoBean author_info;
    private List<VideoInfo> works_list;

    public List<VideoInfo> getWorks_list() {
        return works_list;
    }

    public void setWorks_list(List<VideoInfo> works_list) {
        this.works_list = works_list;
    }

    public AuthorInfoBean getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(AuthorInfoBean author_info) {
        this.author_info = author_info;
    }
}
