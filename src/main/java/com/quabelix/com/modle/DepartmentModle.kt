/*
 * Department id, name and selection flag, kept private behind getters and setters. The getters can
 * return null because the fields start null, while the setters take only non-null values.
 */
package com.quabelix.com.modle

class DepartmentModle {

    private var id: String? = null

    private var name: String? = null

    private var isSelect: Boolean? = null

    fun getId(): String? {
        return id
    }

    fun getName(): String? {
        return name
    }

    fun getSelect(): Boolean? {
        return isSelect
    }

    fun setId(id: String) {
        this.id = id
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setSelect(isSelect: Boolean) {
        this.isSelect = isSelect
    }
}
