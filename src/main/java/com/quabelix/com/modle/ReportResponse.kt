/*
 * Every field defaults to an empty string, so none can be null and unset values read as "".
 * toString writes all eighteen fields in declaration order, with each value quoted.
 */
package com.quabelix.com.modle

/**
 * 
 * @Title: ReportResponse
 * @Url: com.quabelix.com.modle.ReportResponse
 */
class ReportResponse{
    var itemname:String ="" //项目名称
    var doctname:String ="" //医生姓名
    var stime:String ="" //申请时间
    var id:String =""
    var type:String =""
    var deptname:String ="" //就诊科室
    var picdesc:String =""  // 诊断描述
    /**
     * This is a separate property from picdesc, although both carry the same comment.
     */
    var diagdesc:String ="" //诊断描述

    var reporter:String ="" //报告人
    var collectdatetime:String ="" //采集时间
    var sampletypename:String ="" //样本名称
    var reportid:String =""
    var pdfpath:String =""
    var barcode:String ="" // 条形码
    /**
     * This is a separate property from reportid and differs only in case. Each one must be set on
     * its own.
     */
    var reportId:String ="" // 报告编号
    var name:String ="" // 病人姓名
    var age:String ="" // 病人年龄
    var gender:String ="" // 病人性别

    override fun toString(): String {
        return "ReportResponse(itemname='$itemname', doctname='$doctname', stime='$stime', id='$id', type='$type', deptname='$deptname', picdesc='$picdesc', diagdesc='$diagdesc', reporter='$reporter', collectdatetime='$collectdatetime', sampletypename='$sampletypename', reportid='$reportid', pdfpath='$pdfpath', barcode='$barcode', reportId='$reportId', name='$name', age='$age', gender='$gender')"
    }

}
