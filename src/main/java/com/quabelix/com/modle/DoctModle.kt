/*
 * Holds one doctor's profile, fees and consultation flags as mutable properties, and implements
 * java.io.Serializable so an instance can be serialized whole; every property has a default value.
 */
package com.quabelix.com.modle

import java.io.Serializable

class DoctModle: Serializable {
    /**
     * Only this property is nullable, so callers must handle null even though it starts as "".
     */
    var id: String?=""//医生的id
    var title: String=""//医生职称
    var alias: String=""//在线昵称
    var docName: String=""//医生姓名
    var depId: String=""//科室
    var depCode: String=""//科室代码
    var depName: String=""
    var costGraphic: String=""//图文咨询费用
    var openGraphic: Boolean = false//是否开通图文咨询
    var visitorsGraphic: String=""//图文访问者
    var costRemote: String=""//远程视频费用
    /**
     * This and the introduction and level fields default to "无" rather than empty, so an unset
     * value still displays text.
     */
    var goodAt: String="无"//擅长
    var introduction: String="无"//个人介绍
    var headImgUrl: String=""//医生的头像，图片链接
    var serviceNumber: String=""//接诊次数
    var evaluationNumber: String = ""//评价次数
    var ispay: Boolean = false
    var level: String="无"
    var fee: String =""//会诊费用
    var doctid: String = ""
    var doctname: String=""
    var remark: String =""

    /**
     * Single-quotes string values but leaves id and both Boolean flags unquoted.
     */
    override fun toString(): String {
        return "DoctModle(id=$id, title='$title', alias='$alias', docName='$docName', depId='$depId', depCode='$depCode', depName='$depName', costGraphic='$costGraphic', openGraphic=$openGraphic, visitorsGraphic='$visitorsGraphic', costRemote='$costRemote', goodAt='$goodAt', introduction='$introduction', headImgUrl='$headImgUrl', serviceNumber='$serviceNumber', evaluationNumber='$evaluationNumber', ispay=$ispay, level='$level', fee='$fee', doctid='$doctid', doctname='$doctname', remark='$remark')"
    }

}
