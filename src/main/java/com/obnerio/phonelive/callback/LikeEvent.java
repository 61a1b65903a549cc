/*
 * An event that carries a target user id, an int like state, the like count as a string and a
 * refresh flag; every field can be changed after construction.
 */
package com.obnerio.phonelive.callback;

public class LikeEvent {

    private String touid;
    private int isLike;
    /**
     * The count is kept as a string, so callers must parse it before doing arithmetic.
     */
    private String likes;
    private boolean isRefresh;





    public LikeEvent(String touid, int islike, String likes, boolean isRefresh) {
        this.touid = touid;
        this.isLike = islike;
        this.likes = likes;
        this.isRefresh = isRefresh;
    }


    public int getIsLike() {
        return isLike;
    }
    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }
    public void setIsLike(int islike) {
        this.isLike = islike;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
