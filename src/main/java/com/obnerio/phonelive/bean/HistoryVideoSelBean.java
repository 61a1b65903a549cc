/*
 * Wraps a HistoryVideoBean with two boolean flags, checked and shown, which both default to false.
 */
package com.obnerio.phonelive.bean;

public class HistoryVideoSelBean {

    private HistoryVideoBean historyVideoBean;
    private boolean isCheck;
    private boolean showOrHide;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * isShow and setShow read and write the showOrHide field, so these accessor names differ from
     * the field name.
     */
    public boolean isShow() {
        return showOrHide;
    }

    public void setShow(boolean show) {
        showOrHide = show;
    }

    public HistoryVideoBean getHistoryVideoBean() {
        return historyVideoBean;
    }

    public void setHistoryVideoBean(HistoryVideoBean historyVideoBean) {
        this.historyVideoBean = historyVideoBean;
    }
}
