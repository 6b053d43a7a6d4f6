package com.quabelix.com.modle

/**
 * Every field starts null, so a caller must set each value the request needs before sending it.
 */
class TwRequestBody {
    var docId: String? = null    //医生Id
    var docName: String? = null //医生名称
    var docTitle: String? = null //医生职称
    var depId: String? = null //科室Id
    var depCode: String? = null //科室类型代码
    var depName: String? = null   //科室名称
    var makeAppointmentDate: String? = null //预约日期
    var makeAppointmentPm: String? = null //预约上下午
    var makeAppointmentNo: String? = null  //预约号
    var resName: String? = null    //现场申请人姓名
    var resIdCard: String? = null //现场申请人身份证号
    var resPhone: String? = null //现场申请人手机号
    var resSid: String? = null  //现场申请人（1、本人 2、子女 3、配偶 4、其他）
    var category: String? = null //就诊类别
}
