/*
 * Mutable holder pairing a desc string with an int iconid, read and written through plain getters
 * and setters.
 */
package com.quabelix.com.modle;

public class LevelBean {
    private String desc;
    private int  iconid;

    public String getDesc() {
        return desc;
    }

    public int getIconid() {
        return iconid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconid(int iconid) {
        this.iconid = iconid;
    }
}
