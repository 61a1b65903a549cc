package com.obnerio.phonelive.utils;

import com.obnerio.phonelive.bean.CommentBean;

public class TextRender {

    /**
     * The text a comment row shows.
     */
    public static CharSequence renderComment(CommentBean comment) {
        return comment.getContent() == null ? "" : comment.getContent();
    }
}
