/*
 * Feeds a picker view with provinces; getPickerViewText returns the province name as the shown
 * label, which may be null.
 */
package com.quabelix.com.modle

import com.contrarywind.interfaces.IPickerViewData

class ProvinceBean : IPickerViewData {
    var name: String? = null
    var city: List<CityBean>? = null


    override fun getPickerViewText(): String? {
        return this.name
    }

    class CityBean {
        var name: String? = null
        var area: List<String>? = null
    }
}
