package com.quabelix.com.modle

/**
 * The archive dictionary: the ID types and the person types a patient's archive may hold.
 */
class DocumentInfoModel {
    var dictIdType: ArrayList<DictIdTypeDTO>? = null
    var dictPersonType: ArrayList<DictPersonTypeDTO>? = null

    class DictIdTypeDTO {
        var code: String = ""
        var name: String = ""
    }

    class DictPersonTypeDTO {
        var code: Int = 0
        var name: String = ""
    }
}
