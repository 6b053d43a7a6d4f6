/*
 * Mutable holder of a number string, a week string and a boxed Boolean SelectMu.
 */
package com.quabelix.com.modle;

public class time {
    private String number;
    private Boolean SelectMu;
    private String week;
    public String getNumber() {
        return number;
    }
    /**
     * The boxed Boolean starts null, so unboxing getSelectMu() in a condition throws
     * NullPointerException until setSelectMu is called.
     */
    public Boolean getSelectMu() {
        return SelectMu;
    }
    public String getWeek() {
        return week;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public void setSelectMu(Boolean selectMu) {
        SelectMu=selectMu;
    }
    public void setWeek(String week) {
        this.week = week;
    }
}
