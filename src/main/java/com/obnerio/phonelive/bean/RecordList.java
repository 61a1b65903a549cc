/*
 * Wraps a list of CashRecordBean entries; the getter returns the stored list itself, or null if
 * none was set.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

public class RecordList {

    private List<CashRecordBean> list_record;

    public List<CashRecordBean> getList_record() {
        return list_record;
    }

    public void setList_record(List<CashRecordBean> list_record) {
        this.list_record = list_record;
    }
}
