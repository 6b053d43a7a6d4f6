/*
 * Holds one record as nullable strings that stay null until assigned, plus an optional list of
 * line items of the nested class. Both classes are Serializable. Because the nested class is
 * inner, each item keeps a reference to the outer record. Java serialization of an item therefore
 * writes that outer record too.
 */
package com.quabelix.com.modle

import java.io.Serializable

class RecipeModle : Serializable{
    var ddbh: String? = null
    var fid: String? = null
    var fjr: String? = null
    var ghid: String? = null
    var hzxm: String? = null
    var kdbh: String? = null
    var kdgs: String? = null

    //费用
    var kffy: String? = null
    var kfsj: String? = null
    var ksmc: String? = null
    var sfsj: String? = null
    var shjy: String? = null
    var shysid: String? = null
    var shysxm: String? = null
    var shzt: String? = null
    var shztTxt: String? = null
    var sjr: String? = null
    var sjrdh: String? = null
    var sjrdz: String? = null
    var tqfs: String? = null
    var ysid: String? = null
    var ysxm: String? = null
    var yszc: String? = null
    var zdjg: String? = null
    var zfsj: String? = null
    var zfzt: String? = null
    var zhid: String? = null
    /**
     * This is null rather than empty until a list is assigned, so readers must null-check before
     * iterating.
     */
    var zdkf: ArrayList<zdkfm>? = null

    /**
     * As an inner class it can only be created through an outer instance, as in recipe.zdkfm().
     */
    inner class zdkfm : Serializable {
        //开方数量
        var kfsl: String? = null
        var kfsm: String? = null

        //费用
        var kfzje: String? = null
        var ypdw: String? = null
        var ypgg: String? = null
        var ypid: String? = null
        var ypjg: String? = null
        var ypkc: String? = null
        var ypmc: String? = null
        var ypsx: String? = null
    }
}
