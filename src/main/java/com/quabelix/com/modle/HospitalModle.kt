/*
 * Holds a hospital's type name, address, introduction and booking-time text, all nullable and
 * initially null.
 */
package com.quabelix.com.modle

class HospitalModle {
    /**
     * typeName : 综合医院
     * introduction : 市中心医院是天津市三级医院、全国百佳医院、同济大学中心医院结合点，是国家卫生部认定的全国重
     * time : 可提前1-7天预约8:00-11:00/13:00-16:30
     */
    var typeName: String? = null
    var address: String? = null
    var introduction: String? = null
    var time: String? = null

}
