package com.quabelix.com.modle

class TimeBean{
    var week:String? = null
    var number  :String? = null
    var selectMu:Boolean? = false
    /**
     * Copied from selectMu once at construction, so it starts false and does not follow later
     * changes to selectMu.
     */
    var isChu:Boolean? = selectMu

    override fun toString(): String {
        // isChu is left out of this output.
        return "TimeBean(week=$week, number=$number, selectMu=$selectMu)"
    }

}
