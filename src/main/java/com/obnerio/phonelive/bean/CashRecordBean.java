/*
 * Holds one withdrawal record: an int id, plus money, type, addtime and status, all strings.
 */
package com.obnerio.phonelive.bean;

/**
 * A withdrawal.
 */
public class CashRecordBean {

    private int id;
    /**
     * A string, so no floating-point rounding applies here. Parse it before doing arithmetic.
     */
    private String money;
    private String type;
    private String addtime;
    /**
     * status is a string here, unlike the int status fields in ActivityInfo and SystemList.
     */
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
