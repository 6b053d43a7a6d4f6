package com.quabelix.com.modle

class TimeBean{
    var week:String? = null
        private set
    var number  :String? = null
        private set
    var SelectMu:Boolean? = false
    /**
     * Copied from SelectMu once at construction, so it starts false and does not follow later
     * changes to SelectMu.
     */
    var isChu:Boolean? = SelectMu

    // Setters accept only non-null values, while the getters stay nullable
    fun setNumber(number: String) {
        this.number = number
    }

    fun setWeek(week: String) {
        this.week = week
    }

    override fun toString(): String {
        // isChu is left out of this output.
        return "TimeBean(week=$week, number=$number, SelectMu=$SelectMu)"
    }

}
