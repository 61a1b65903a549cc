package com.obnerio.phonelive.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A watched video in the local history: type "1" a video, "2" an activity's video. Watching it
 * again replaces its row, as id is unique.
 */
@Entity
public class HistoryVideoBean {

    @Id(autoincrement = true)
    private Long key;
    @Unique
    private String id;
    private String title;
    private String thumb;
    private String type;

    @Generated(hash = 1401186146)
    public HistoryVideoBean(Long key, String id, String title, String thumb, String type) {
        this.key = key;
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.type = type;
    }

    @Generated(hash = 1789225893)
    public HistoryVideoBean() {
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
