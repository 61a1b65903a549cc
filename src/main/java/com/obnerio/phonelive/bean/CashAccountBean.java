/*
 * Holds a withdrawal account as two strings, account_id and openid, with plain getters and
 * setters.
 */
package com.obnerio.phonelive.bean;

/**
 * A withdrawal account.
 */
public class CashAccountBean {

    private String account_id;
    private String openid;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
