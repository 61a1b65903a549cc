package com.obnerio.phonelive.callback;

/**
 * Asks the main screen to show one of its pages.
 */
public class PageEvent {

    private final int page;

    public PageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
