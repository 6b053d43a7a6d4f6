/*
 * Department node that can hold child departments in list, forming a tree. isSelect and isExpand
 * are mutable flags.
 */
package com.quabelix.com.modle

import java.util.ArrayList

class DepartModle {

    var id: String? = null

    var regcode: String? = null

    var divide: Int = 0
    var depName: String = ""

    var regname: String = ""

    var isSelect: Boolean? = false

    var depCode: String? = null

    var depImgUrl: String? = null


    var parentId: String? = null

    var parentCode: String? = null

    /**
     * Null when no children are set, which is different from an empty list.
     */
    var list: ArrayList<DepartModle>? = null

    //是否展开
    var isExpand: Boolean? = null

    override fun toString(): String {
        // Leaves out regcode, regname and isSelect.
        return "DepartModle(id=$id, depName=$depName, depCode=$depCode, depImgUrl=$depImgUrl, parentId=$parentId, parentCode=$parentCode, list=$list, divide=$divide, isExpand=$isExpand)"
    }

}
