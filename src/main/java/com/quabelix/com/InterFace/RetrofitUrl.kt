/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method maps its arguments onto the URL query, form fields,
 * headers, multipart parts or a serialized body. Most methods take an access_token query
 * parameter, so a caller must already hold a token; Token and GetWxtoken are the only methods
 * whose results are typed as token data. Most replies wrap their payload in HoleResponse<T>, but
 * some return their model as the whole body: ClinentGuide, Information, login, getMan, GetWxtoken
 * and getLouCengDaoHangList. Observable methods send their request when subscribed, while Call
 * methods send it on execute() or enqueue().
 */
package com.quabelix.com.InterFace

import com.quabelix.com.modle.ClientModle
import com.quabelix.com.modle.DangAnModle
import com.quabelix.com.modle.DateModle
import com.quabelix.com.modle.DepartModle
import com.quabelix.com.modle.DoctModle
import com.quabelix.com.modle.DocumentInfoModel
import com.quabelix.com.modle.EvalueModle
import com.quabelix.com.modle.EvalueResponse
import com.quabelix.com.modle.FileResopnse
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.GhRequest
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.ImageModle
import com.quabelix.com.modle.JzCardModle
import com.quabelix.com.modle.KnowleModle
import com.quabelix.com.modle.LiShiChuFangData
import com.quabelix.com.modle.LouCengDaoHangData
import com.quabelix.com.modle.MessageModle
import com.quabelix.com.modle.NickModle
import com.quabelix.com.modle.PaiModle
import com.quabelix.com.modle.PayModle
import com.quabelix.com.modle.PayReques
import com.quabelix.com.modle.PrescriptionModle
import com.quabelix.com.modle.PrescriptionModlex
import com.quabelix.com.modle.QuhaoBody
import com.quabelix.com.modle.RecipeModle
import com.quabelix.com.modle.ReportResponse
import com.quabelix.com.modle.ServiceBean
import com.quabelix.com.modle.TimeBean
import com.quabelix.com.modle.TokenBean
import com.quabelix.com.modle.TwRequestBody
import com.quabelix.com.modle.UpdateModle
import com.quabelix.com.modle.UrlResponse
import com.quabelix.com.modle.UserModle
import com.quabelix.com.modle.VideoUrlModle
import com.quabelix.com.modle.WxToken
import com.quabelix.com.modle.payRequest
import com.quabelix.com.modle.QSInfoModle

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import rx.Observable

/**
 * Retrofit.create generates the implementation. Each method call returns a new request that has
 * not been sent, so calling again or subscribing again issues another HTTP request.
 */
interface RetrofitUrl {

    @GET("/api/clinicguide/findClinicguide")
    fun ClinentGuide(
        @Query("client") integer: AtomicInteger
    ): Observable<TimeBean>

    /**
     * Takes no parameters and no token. Like ClinentGuide, it returns a bare TimeBean, so the
     * reply has no HoleResponse wrapper.
     */
    @GET("/api/information/findInformation")
    fun Information(): Observable<TimeBean>

    @FormUrlEncoded
    @POST("/login")
    fun login(@Query("username") name: String, @Field("password") password: String): Observable<TimeBean>

    /**
     * Needs no token or arguments. Its payload type payRequest is the same one that PostPay,
     * PostPays and chufangPay return.
     */
    @GET("/auth/getPayInfo")
    fun getPay(): Observable<HoleResponse<payRequest>>

    /**
     * The client id and secret are sent as request headers, the account in the query string, and
     * the password in the form body. The TokenBean payload comes back inside HoleResponse.
     */
    @FormUrlEncoded
    @POST("/api-auth/oauth/app/resident/user/token")
    fun Token(
        @Header("client_id") client_id: String,
        @Header("client_secret") client_secret: String,
        @Query("account") account: String,
        @Field("password") password: String
    ): Observable<HoleResponse<TokenBean>>

    /**
     * The phone argument is sent under the query name account, the same name Token and Forget use.
     * vcode also stays in the query, and only the password is form-encoded.
     */
    @FormUrlEncoded
    @POST("/api-user/users/app/pub/register")
    fun Regist(
        @Query("account") phone: String,
        @Field("password") password: String,
        @Query("vcode") vcode: String
    ): Observable<HoleResponse<Int>>

    /**
     * Uses the same parameter layout as Regist, but the payload is typed Int?. Callers must
     * therefore handle a null data value even on a reply that parses.
     */
    @FormUrlEncoded
    @POST("/api-user/users/app/pub/forget")
    fun Forget(
        @Query("account") account: String,
        @Field("password") password: String,
        @Query("vcode") vcode: String
    ): Observable<HoleResponse<Int?>>

    /**
     * 获取短信验证码
     */
    @POST("/api-sms/sms/code")
    fun getVcodes(@Query("phone") phone: String): Observable<HoleResponse<Int>>


    /**
     * The token travels as a query value, which Retrofit URL-encodes by default. The UserModle
     * arrives inside HoleResponse.
     */
    @GET("/api-auth/oauth/user/info")
    fun getUser(@Query("access_token") access_token: String): Observable<HoleResponse<UserModle>>

    /**
     * 修改头像
     */
    @POST("/api-user/users/app/headimg/reset")
    fun PostImage(
        @Query("access_token") access_token: String,
        @Query("headImgUrl") headImgUrl: String
    ): Observable<HoleResponse<String>>

    /**
     * 上传文件
     */
    @Multipart
    @POST("/api-file/files-app")
    fun Upload(
        @Query("access_token") access_token: String,
        @Part file: MultipartBody.Part
    ): Observable<HoleResponse<FileResopnse>>

    @Multipart
    @POST("/api-file/files-app")
    fun UploadPic(
        @Query("access_token") access_token: String,
        @Part file: MultipartBody.Part
    ): Observable<HoleResponse<FileResopnse>>


    /**
     * 预约挂号
     */
    @POST("/api-basis/appoint/takeAppointReg")
    fun MzGh(
        @Query("access_token") access_token: String,
        @Query("regtype") ycwz: Boolean,
        @Query("yyhm") yyhm: String
    ): Observable<HoleResponse<String>>


    /**
     * 科室
     */
    @GET("/api-basis/pub/department/list")
    fun getDepartList(): Observable<HoleResponse<ArrayList<DepartModle>>>

    /**
     * 科室 树结构
     */
    @GET("/api-basis/pub/department/tree")
    fun getDepartTree(): Observable<HoleResponse<ArrayList<DepartModle>>>

    /**
     * 挂号科室
     */
    @GET("/api-basis/appoint/getregdept")
    fun SelectDepart(@Query("access_token") access_token: String): Observable<HoleResponse<ArrayList<DepartModle>>>


    /**
     * 视频问诊医生
     */
    @GET("/api-basis/doctor/remote")
    fun getViDoctor(@Query("access_token") access_token: String, @Query("depId") depId: String, @Query("selValue") selValue: String, @Query("selDate") selDate: String): Observable<HoleResponse<ArrayList<DoctModle>>>

    /**
     * 门诊医生
     */
    @GET("/api-basis/appoint/getdoctor")
    fun getMzDoctor(@Query("access_token") access_token: String, @Query("regcode") depId: String): Observable<HoleResponse<ArrayList<DoctModle>>>

    /**
     * 图文问诊医生
     */
    @GET("/api-basis/doctor/graphic")
    fun getTwDoctor(@Query("access_token") access_token: String, @Query("depId") depId: String, @Query("selValue") selValue: String): Observable<HoleResponse<ArrayList<DoctModle>>>


    /**
     * Looks up one doctor by id. Unlike the doctor list queries above, it returns a single
     * DoctModle.
     */
    @GET("/api-basis/doctor/details")
    fun getDocDetial(@Query("access_token") access_token: String, @Query("id") id: String): Observable<HoleResponse<DoctModle>>
    /**
     * Takes an id like getDocDetial but on the remote path. It returns ClientModle, the type that
     * byTw, byVideo and the consultation record queries also use.
     */
    @GET("/api-basis/remote/details")
    fun getVideoDetial(@Query("access_token") access_token: String, @Query("id") id: String): Observable<HoleResponse<ClientModle>>


    /**
     * 问诊医生排班
     */
    @GET("/api-basis/appoint/getduty")
    fun getBanci(
        @Query("access_token") access_token: String,
        @Query("regcode") regcode: String,
        @Query("doctid") doctid: String
    ): Observable<HoleResponse<ArrayList<DateModle>>>

    /**
     * 视频问诊挂号
     */
    @POST("/api-basis/appoint/takeAppointReg")
    fun PostPay(
        @Body body: GhRequest,
        @Query("access_token") access_token: String
    ): Observable<HoleResponse<payRequest>>

    /**
     * 挂号费用
     */
    @GET("/api-basis/appoint/getFee")
    fun GetFee(
        @Query("access_token") access_token: String,
        @Query("appointid") appointid: String,
        @Query("ismedcarecard") ismedcarecard: String,
        @Query("fundtype") fundtype: String
    ): Observable<HoleResponse<GhModle>>

    /**
     * 写评价
     */
    @POST("/api-basis/evaluation/save")
    fun addValue(
        @Query("access_token") access_token: String,
        @Body evalueresponse: EvalueResponse
    ): Observable<HoleResponse<Int>>

    /**
     * 写评价
     */
    @POST("/api-basis/graphic/evaluate")
    fun postValue(
        @Query("access_token") access_token: String,
        @Query("id") id: String,
        @Query("score") score: String,
        @Query("comments") comments: String
    ): Observable<HoleResponse<Int>>

    /**
     * The UrlResponse body is serialized by the converter registered on the Retrofit instance,
     * while the token stays in the query string. The reply payload is an ImageModle.
     */
    @POST("/api-basis/remote/file")
    fun PostImages(
        @Query("access_token") access_token: String,
        @Body urlResponse: UrlResponse
    ): Observable<HoleResponse<ImageModle>>

    /**
     * 刷新视频问诊
     */
    @GET("/api-basis/remote/refresh")
    fun Refresh(
        @Query("access_token") access_token: String,
        @Query("id") id: String
    ): Observable<HoleResponse<PaiModle>>

    /**
     * Sends the same GET as Refresh but returns a Retrofit Call instead of an Observable. The
     * caller runs it with execute() off the main thread or with enqueue(), and can cancel it. A
     * Call runs only once, so it must be clone()d to send the request again.
     */
    @GET("/api-basis/remote/refresh")
    fun Refreshs(
        @Query("access_token") access_token: String,
        @Query("id") id: String
    ): Call<HoleResponse<PaiModle>>

    /**
     * 医生评价列表
     */
    @GET("/api-basis/graphic/evaluations")
    fun GetValue(
        @Query("access_token") access_token: String,
        @Query("docId") docId: String
    ): Observable<HoleResponse<ArrayList<EvalueModle>>>

    /**
     * 医生评价列表
     */
    @GET("/api-basis/graphic/evaluations")
    fun GetValues(
        @Query("access_token") access_token: String,
        @Query("docId") docId: String
    ): Call<HoleResponse<ArrayList<EvalueModle>>>

    /**
     * Takes only the token and returns one ClientModle, not a list. byVideo below has the same
     * shape on the remote path.
     */
    @GET("/api-basis/graphic/accepts")
    fun byTw(@Query("access_token") access_token: String): Observable<HoleResponse<ClientModle>>

    /**
     * Remote-path counterpart of byTw, with an identical parameter and result type.
     */
    @GET("/api-basis/remote/accepts")
    fun byVideo(@Query("access_token") access_token: String): Observable<HoleResponse<ClientModle>>


    /**
     * 问诊
     */
    @GET("/api-basis/remote/see/doctor/record")
    fun getSpHis(@Query("access_token") access_token: String): Observable<HoleResponse<ArrayList<ClientModle>>>

    /**
     * 图文问诊
     */
    @POST("/api-basis/graphic/see/doctor")
    fun byTws(
        @Query("access_token") access_token: String,
        @Body body: TwRequestBody
    ): Observable<HoleResponse<String>>

    /**
     * Returns GhModle entries, the type the outpatient record queries use, rather than the
     * ClientModle that getSpHis returns.
     */
    @GET("/api-basis/remote/user/record")
    fun getRemote(@Query("access_token") access_token: String): Observable<HoleResponse<ArrayList<GhModle>>>

    /**
     * 视频问诊
     */
    @POST("/api-basis/remote/see/doctor")
    fun byVideos(
        @Query("access_token") access_token: String,
        @Body body: TwRequestBody
    ): Observable<HoleResponse<String>>

    /**
     * 图文问诊
     */
    @GET("/api-basis/graphic/see/doctor/record")
    fun getTWHis(@Query("access_token") access_token: String): Observable<HoleResponse<ArrayList<ClientModle>>>

    /**
     * 获取 web消息
     */
    @GET("/api-desktop/pub/notices/messagequery")
    fun getMessage(@Query("os") os: String, @Query("client") client: String, @Query("uid") uid: String
    , @Query("starttime") starttime: String, @Query("access_token") access_token: String): Observable<HoleResponse<MessageModle>>

    /**
     * 获取web详情
     */
    @GET("/api-desktop/pub/notices/getMessageInfo")
    fun GetMess(@Query("id") id: String): Observable<HoleResponse<MessageModle.MessageDetail>>

    /**
     * 门诊 预约挂号
     */
    @POST("/api-basis/menzhen/v2/guahao")
    fun Mzguahao(
        @Query("access_token") access_token: String,
        @Query("jzrq") jzrq: String,
        @Query("jzfs") jzfs: String,
        @Query("jzsj") jzsj: String,
        @Query("ysid") ysid: String,
        @Query("zhid") zhid: String,
        @Query("yyhm") yyhm: String
    ): Observable<HoleResponse<GhModle>>

    /**
     * 门诊挂号记录
     */
    @GET("/api-basis/appoint/queryappoint")
    fun GHis(@Query("access_token") access_token: String): Observable<HoleResponse<ArrayList<GhModle>>>

    /**
     * 门诊挂号记录
     */
    @GET("/api-basis/appoint/queryAll")
    fun MZHisCall(@Query("access_token") access_token: String): Call<HoleResponse<ArrayList<GhModle>>>

        /**
         * 门诊挂号记录
         */
    @GET("/api-basis/appoint/queryAll")
    fun MZHiscall(@Query("access_token") access_token: String): Call<HoleResponse<ArrayList<GhModle>>>

    /**
     * Observable form of the same queryAll GET that MZHisCall and MZHiscall return as a Call. All
     * three send an identical request.
     */
    @GET("/api-basis/appoint/queryAll")
    fun MZHis(@Query("access_token") access_token: String): Observable<HoleResponse<ArrayList<GhModle>>>

    /**
     * A GET on card/default reads the default card. SetDefultJz uses a POST with an id on the same
     * path to change it.
     */
    @GET("/api-basis/see/doctor/card/default")
    fun SearchDefultJZ(@Query("access_token") access_token: String): Observable<HoleResponse<JzCardModle>>

    /**
     * 就诊卡
     */
    @GET("/api-basis/see/doctor/card")
    fun SearchJZ(@Query("access_token") access_token: String): Observable<HoleResponse<ArrayList<JzCardModle>>>

    /**
     * 设置默认 就诊卡
     */
    @POST("/api-basis/see/doctor/card/default")
    fun SetDefultJz(
        @Query("access_token") access_token: String,
        @Query("id") id: String
    ): Observable<HoleResponse<String>>


    /**
     * 门诊取号
     */
    @POST("/api-basis/appoint/getAppoint")
    fun guahao(@Query("access_token") access_token: String, @Body quhao: QuhaoBody): Observable<HoleResponse<GhModle>>

    /**
     * 门诊预号
     */
    @GET("/api-basis/menzhen/yuhao")
    fun getWu(
        @Query("access_token") access_token: String, @Query("jzrq") jzrq: String,
        @Query("ysid") ysid: String
    ): Observable<HoleResponse<GhModle>>


    /**
     * 取消挂号
     */
    @GET("/api-basis/appoint/cancelappoint")
    fun cancleGh(
        @Query("access_token") access_token: String, @Query("appointid") appointid: String
    ): Observable<HoleResponse<Any>>

    /**
     * 退号
     */
    @GET("/api-basis/appoint/regRefund")
    fun TuiHao(
        @Query("access_token") access_token: String, @Query("appointid") appointid: String
    ): Observable<HoleResponse<GhModle>>

    /**
     * 订单支付
     */
    @POST("/api-order/order/orderPay")
    fun PostPays(@Body reques: PayReques): Observable<HoleResponse<payRequest>>

    /**
     * 公告
     */
    @GET("/api-desktop/pub/info/announcement")
    fun getZixun(): Observable<HoleResponse<List<KnowleModle>>>

    /**
     * 轮播图
     */
    @GET("/api-desktop/pub/info/banner")
    fun getBanner(): Observable<HoleResponse<List<KnowleModle>>>


    /**
     * 医院简介
     */
    @GET(" /api-desktop/pub/info/introduction")
    fun getHospital(): Observable<HoleResponse<KnowleModle>>

    /**
     * 业务详情
     */
    @GET("/api-desktop/pub/info/details")
    fun getDetail(
        @Query("id") id: String
    ): Observable<HoleResponse<KnowleModle>>


    /**
     * 查询昵称
     */
    @GET(" /api-basis/graphic/nikename")
    fun getNick(
        @Query("access_token") access_token: String,
        @Query("resImAccount") resImAccount: String,
        @Query("docImAccount") docImAccount: String
    ): Observable<HoleResponse<NickModle>>


    /**
     * 获取验证码
     */
    @POST("/api-sms/sms/fake/code")
    fun getVcode(
        @Query("phone") phone: String,
        @Header("Authorization") Authorization: String
    ): Observable<HoleResponse<Int>>


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/api-user/users/app/password/reset")
    fun changePaw(
        @Query("access_token") access_token: String,
        @Field("password") password: String,
        @Field("oldPassword") oldPassword: String
    ): Observable<HoleResponse<Int>>

    /**
     * 处方列表
     */
    @GET("/api-basis/wenzhen/v2/chufang/juming")
    fun repclist(
        @Query("access_token") access_token: String, @Query("zhid") zhid: String
    ): Observable<HoleResponse<ArrayList<RecipeModle>>>

    /**
     * 随访
     */
    @GET("/api-basis/wenzhen/suifang/juming")
    fun suifang(
        @Query("access_token") access_token: String, @Query("zhid") zhid: String
    ): Observable<HoleResponse<ArrayList<GhModle>>>


    /**
     * 查看处方详情
     */
    @GET("/api-basis/wenzhen/v2/chufang/chakan")
    fun recipDetial(
        @Query("access_token") access_token: String, @Query("ghid") ghid: String
    ): Observable<HoleResponse<RecipeModle>>

    /**
     * 查询账单详情
     */
    @GET("/api-basis/onlineBill/getbilldetail")
    fun recipDetials(
        @Query("access_token") access_token: String, @Query("id") id: String
    ): Observable<HoleResponse<PrescriptionModlex>>

    /**
     * The Map body lets the caller send any set of keys, serialized by the registered converter.
     * The reply is a QSInfoModle on its own, not a HoleResponse, so callers read its fields
     * directly.
     */
    @POST("/api-healthknowledge/intellConsultation/getQSInfo")
    fun getMan(
        @Query("access_token") access_token: String, @Body map: Map<String, Any>
    ): Observable<QSInfoModle>


    /**
     * 处方结算
     */
    @GET("/api-basis/wenzhen/v2/chufang/jiesuan")
    fun jiesuan(
        @Query("access_token") access_token: String,
        @Query("ghid") ghid: String, @Query("sjr") sjr: String, @Query("sjrdh") sjrdh: String, @Query("sjrdz") sjrdz: String,
        @Query("tqfs") tqfs: String
    ): Observable<HoleResponse<String>>

    /**
     * 确认视频问诊状态
     */
    @POST("/api-basis/remote/confirm")
    fun changeStatus(
        @Query("access_token") access_token: String,
        @Query("orderStatus") orderStatus: String,
        @Query("id") id: String
    ): Observable<HoleResponse<Any>>


    /**
     * A GET that takes only the token and returns a list of VideoUrlModle inside HoleResponse.
     */
    @GET("/api-basis/remote/fileurl")
    fun getVideoUrl(@Query("access_token") access_token: String): Observable<HoleResponse<ArrayList<VideoUrlModle>>>

    /**
     * 查询版本信息
     */
    @GET(" /api-desktop/pub/app/version")
    fun UpdateCode(
        @Query("sys") sys: Int,
        @Query("client") client: Int
    ): Observable<HoleResponse<UpdateModle>>

    /**
     * 科室特色
     */
    @GET("/api-desktop/pub/info/clinicGuide")
    fun getClinic(): Observable<HoleResponse<List<KnowleModle>>>

    /**
     * 健康科普
     */
    @GET("/api-desktop/pub/info/messages")
    fun getHealth(): Observable<HoleResponse<List<KnowleModle>>>

    /**
     * 领导风采
     */
    @GET("/api-desktop/pub/info/doctor")
    fun getDoctorFeng(): Observable<HoleResponse<List<KnowleModle>>>

    /**
     * 消息查询
     */
    @GET("/api-desktop/pub/notices/messagequery")
    fun getNotification(): Observable<HoleResponse<MessageModle>>


    /**
     * 挂号即将支付处方单信息
     */
    @GET("/api-basis/onlineBill/getbills")
    fun GetUnpayBill(
        @Query("access_token") access_token: String,
        @Query("paystatus") paystatus: String,
        @Query("regtype") regtype: String
    ): Observable<HoleResponse<ArrayList<PrescriptionModle>>>

    /**
     * 处方支付
     */
    @POST("/api-basis/onlineBill/takeBillspay")
    fun chufangPay(
        @Query("access_token") access_token: String,
        @Body payModle: PayModle
    ): Observable<HoleResponse<payRequest>>

    /**
     * 查询医院历史处方
     */
    @GET("/api-basis/hisBills/getHisbillsList")
    fun GetHisBills(
        @Query("access_token") access_token: String,
        @Query("regtype") regtype: String
    ): Observable<HoleResponse<ArrayList<LiShiChuFangData>>>


    /**
     * 根据医院处方id序列查询详情
     */
    @GET("/api-basis/hisBills/getPrescDetails")
    fun chuFangDetials(
        @Query("access_token") access_token: String,
        @Query("id") id: String
    ): Observable<HoleResponse<PrescriptionModlex>>

    /**
     * 退费
     */
    @GET("/api-basis/onlineBill/takeBillsrefund")
    fun TuiFei(
        @Query("access_token") access_token: String,
        @Query("id") id: String
    ): Observable<HoleResponse<Any>>


    /**
     * Posts a free-form map like getMan does, but its result is wrapped in HoleResponse with a
     * String payload.
     */
    @POST("/api-basis/smartguide/getChronicInfo")
    fun SmartZiXun(
        @Query("access_token") access_token: String, @Body map: Map<String, Any>
    ): Observable<HoleResponse<String>>

    /**
     * The path has no leading slash, so Retrofit resolves it against the whole base URL, path
     * included. A base URL ending in /a/ gives .../a/access_token, which differs from the
     * slash-rooted paths that keep only the host. All four values are query parameters, and the
     * WxToken reply is not wrapped in HoleResponse.
     */
    @POST("access_token")
    fun GetWxtoken(
        @Query("appid") appid: String, @Query("secret") secret: String, @Query("code") code: String
        , @Query("grant_type") grant_type: String
    ): Observable<WxToken>

    /**
     * 查询档案
     */
    @GET("/api-basis/dangan/chaxun")
    fun CXDA(
        @Query("access_token") access_token: String,
        @Query("zhid") zhid: String
    ): Observable<HoleResponse<ArrayList<GhModle>>>


    /**
     * 查询档案
     */
    @GET("/api-basis/dangan/chaxun")
    fun getDanan(
        @Query("access_token") access_token: String,
        @Query("zhid") zhid: String
    ): Observable<HoleResponse<DangAnModle>>

    /**
     * Sends five query parameters with the token last. The reply uses the DangAnModle payload type
     * that getDanan and AddDanan share.
     */
    @GET("/api-basis/patientInfo/getpatientinfo")
    fun getDocument(
        @Query("zjlx") zjlx: String,
        @Query("zjhm") zjhm: String,
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("access_token") access_token: String
    ): Observable<HoleResponse<DangAnModle>>

    @POST("/api-basis/patientInfo/dict/archiveDict")
    fun getIdTypeAndPeopleType(@Query("access_token") access_token: String): Observable<HoleResponse<DocumentInfoModel>>

    /**
     * The payload is declared DangAnModle?, so a reply may carry null data and callers must check
     * it before use.
     */
    @POST("/api-basis/patientInfo/createarchieve")
    fun AddDanan(
        @Query("access_token") access_token: String,
        @Body dangAnModle: DangAnModle
    ): Observable<HoleResponse<DangAnModle?>>

    /**
     * Needs no token and has no wrapper, so the LouCengDaoHangData reply is the whole response
     * body.
     */
    @GET("/api-desktop/pub/floordistribution/findAllInfo")
    fun getLouCengDaoHangList(): Observable<LouCengDaoHangData>

    /**
     * All six values, including the card image URL and vcode, travel as query parameters. The POST
     * sends no body.
     */
    @POST("/api-basis/see/doctor/card")
    fun AddJZ(
        @Query("access_token") access_token: String,
        @Query("fullName") fullName: String,
        @Query("idCard") idCard: String,
        @Query("idCardImgUrl") idCardImgUrl: String,
        @Query("phone") phone: String,
        @Query("vcode") vcode: String,
        ): Observable<HoleResponse<String>>

    /**
     * A DELETE on the same card path that AddJZ posts to. It selects the card through the id query
     * parameter.
     */
    @DELETE("/api-basis/see/doctor/card")
    fun DeleteJZ(
        @Query("access_token") access_token: String,@Query("id") id: String
    ): Observable<HoleResponse<String>>

    /**
     * The payload is typed Int?, so a null data value must be handled. type is passed through
     * unchanged as a string query value.
     */
    @POST("/api-basis/appuser/bannedUser")
    fun getZhuXiao(@Query("type") type: String,@Query("access_token") access_token: String): Observable<HoleResponse<Int?>>

    /**
     * Int query values are written in decimal, for example client 1 and sys 2 give client=1&sys=2.
     * kaiping below takes the same pair and returns the same ServiceBean type from another path.
     */
    @GET("/api-desktop/pub/pause")
    fun ServiceFun(@Query("client") client: Int,@Query("sys") sys:Int): Observable<HoleResponse<ServiceBean>>

    /**
     * Same parameters and result type as ServiceFun; only the path differs.
     */
    @GET("/api-desktop/pub/open/message")
    fun kaiping(@Query("client") client: Int,@Query("sys") sys:Int): Observable<HoleResponse<ServiceBean>>

    /**
     * 检查报告列表
     */
    @GET("/api-basis/medicalReport/queryreported")
    fun getReportList(
        @Query("access_token") access_token: String,
        @Query("time") time: String,
        @Query("page") page: Int,
        @Query("pagesize") pagesize: String
    ): Observable<HoleResponse<ArrayList<ReportResponse>>>

    /**
     * 报告结果
     */
    @GET("/api-basis/medicalReport/queryreportresult")
    fun getReportResult(
        @Query("access_token") access_token: String,
        @Query("type") type: String,
        @Query("id") id: String
    ): Observable<HoleResponse<ReportResponse>>

    /**
     * 检验报告列表
     */
    @GET("/api-basis/medicalReport/querylisreported")
    fun getReportYanList(
        @Query("access_token") access_token: String,
        @Query("time") time: String,
        @Query("page") page: Int,
        @Query("pagesize") pagesize: String
    ): Observable<HoleResponse<ArrayList<ReportResponse>>>

}
