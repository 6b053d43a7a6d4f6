/*
 * Runs the account tab: it shows the account name and round avatar, and a set of entries that open
 * other screens. It also handles changing the avatar, logging out and deleting the account.
 * Entries that depend on login go through a reflection proxy over ILaunchManagerService, which
 * onCreateView builds; the rest call startActivity directly. An avatar change goes through
 * PictureSelector and uploads the first usable file path as multipart. The returned URL is then
 * posted with postImage, saved into the stored user and the IM profile, and reloaded into the
 * header. Login state is read from ConstantViewMolde on every refresh, and loginOut clears it.
 */
package com.quabelix.com.Fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hyphenate.chatdemo.DemoHelper
import com.jakewharton.rxbinding4.view.clicks
import com.solbero.common.MyEaseUserUtil
import com.solbero.common.util.Utils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.quabelix.com.Activity.AboutUsAct
import com.quabelix.com.Activity.AddressAct
import com.quabelix.com.Activity.AgreeMentAct
import com.quabelix.com.Activity.ChangePassAct
import com.quabelix.com.Activity.ChuFangBingLiListAct
import com.quabelix.com.Activity.DateHisAct
import com.quabelix.com.Activity.LoginAct
import com.quabelix.com.Activity.MzHisAct
import com.quabelix.com.Activity.PeopleCardAct
import com.quabelix.com.Activity.PrivacyAct
import com.quabelix.com.Activity.VisitListAct
import com.quabelix.com.Activity.ZiZhiZhanShiAct
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.InterFace.CallBackUtils
import com.quabelix.com.InterFace.CancleBack
import com.quabelix.com.InterFace.ILaunchManagerService
import com.quabelix.com.InterFace.LaunchInvocationHandler
import com.quabelix.com.InterFace.SuccessBack
import com.quabelix.com.R
import com.quabelix.com.Util.GlideEngine
import com.quabelix.com.Util.ImageFileCompressEngine
import com.quabelix.com.Util.ImageFileCropEngine
import com.quabelix.com.Utils.Uri2PathUtil
import com.quabelix.com.View.CircleImageView
import com.quabelix.com.View.CustomDialog
import com.quabelix.com.View.MyDialog
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.FileResopnse
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.MessageLogOutLoginEvent
import com.permissionx.guolindev.PermissionX
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import com.vondear.rxtools.view.dialog.RxDialogChooseImage

import java.io.File
import java.lang.reflect.Proxy
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * ARouter can find this fragment by the path string. The fragment implements ILaunchManagerService
 * itself, but it launches screens through launchManagerService, a proxy whose handler is given
 * this fragment. It also acts as SuccessBack and CancleBack for CallBackUtils.
 */
@Route(path = "/app/MyFragments")
class MyFragments : BaseLazyFragment(), ILaunchManagerService, SuccessBack, CancleBack {
    /**
     * Request code for the system crop activity started by startPhotoZoom. onActivityResult
     * matches it and uploads the cropped image.
     */
    private val CROP_SMALL_PICTURE: Int = 4400
    /**
     * Request code whose result branch turns tempFile into a URI and passes it on to
     * startPhotoZoom.
     */
    private val CAMERA_REQUEST_CODE: Int = 4200
    /**
     * Layout inflated in onCreateView and returned from it as the fragment's view.
     */
    private var rootview: View? = null
    /**
     * Avatar view, assigned in onCreateView and null before that. The Glide loads in the callbacks
     * check it or use safe calls before loading into it.
     */
    var header: CircleImageView? = null
    internal var permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    /**
     * Dynamic proxy created in onCreateView over LaunchInvocationHandler. Login-gated navigation
     * calls startActivity on it rather than on the fragment. It is null until the view exists,
     * which is why every call is made with a safe call.
     */
    private var launchManagerService: ILaunchManagerService? = null
    /**
     * Rebuilt on every logged-in avatar tap in RequestMission. The three button subscriptions and
     * the permission callback all dereference it with !!, so it must be assigned before any of
     * them runs.
     */
    private var dialogChooseImage: RxDialogChooseImage? = null

    /**
     * Sends the image as one multipart part and, on a response, passes the returned URL to
     * postImage together with the still-open loading dialog. When no token is stored, no request
     * is made.
     */
    private fun Upload(file: File) {

        val dialog = RxDialog(activity)

        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()

        // The body carries the file's bytes with a multipart/form-data media type. The part is
        // named "file" and takes the file's own name as its filename.
        val fileBody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, fileBody)

        // Token from ConstantViewMolde; the upload call is made only when it is non-null.
        val accessToken = ConstantViewMolde.getToken()
        if (accessToken != null) {
            // The request runs on the IO scheduler and is observed on the main thread, so the
            // dialog and the toasts are touched on the UI thread.
            IpUrl.ins.instance!!.Upload(accessToken, part)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<FileResopnse>> {
                    // Left empty: the dialog stays open at this point because postImage's observer
                    // is the one that closes it.
                    override fun onCompleted() {
                    }

                    // A failure of the file upload itself closes the dialog and shows the failure
                    // toast for 5000 ms.
                    override fun onError(e: Throwable?) {
                        dialog.dismiss()
                        RxToast.error("头像上传失败 请稍后重试", 5000)
                    }

                    // A null response, data or url falls back to an empty string, which is still
                    // posted by postImage.
                    override fun onNext(t: HoleResponse<FileResopnse>?) {
                        // the loading dialog is dismissed once the avatar url has been saved
                        postImage(t?.data?.url ?: "", dialog)
                    }
                })
        }
    }

    /**
     * Path of the crop output, recorded by getPath. onActivityResult uploads this file when a crop
     * result comes back without a data URI.
     */
    private var mFile: String? = null

    /**
     * Asks for WiFi-state, camera and both storage permissions in one batch. PermissionX shows the
     * explanation dialog for denied items it can ask about again, then calls request once with the
     * combined outcome.
     */
    private fun requestAppPermissions() {
        PermissionX.init(this).permissions(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList, "即将申请的权限是程序必须依赖的权限", "确定", "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Uses the application context, so the toast does not need the fragment's own
                    // context.
                    Toast.makeText(Myapplication.mcontext, "所有申请的权限都已通过", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // deniedList is printed with Kotlin's list formatting, e.g.
                    // [android.permission.CAMERA].
                    RxToast.normal("您拒绝了如下权限：$deniedList")
                }
            }
    }

    /**
     * Handler for the chooser's camera button; it only delegates to camera().
     */
    private fun getPicFromCamera() {
        camera()
    }

    /**
     * Logout confirmation on exit_layout. The exit button runs loginOut and then closes the
     * dialog, while noexit only closes it.
     */
    private fun showDialog() {
        val rxDialog = RxDialog(activity)
        println(activity)
        rxDialog.setContentView(R.layout.exit_layout)
        rxDialog.show()
        rxDialog.findViewById<TextView>(R.id.exit).setOnClickListener { view ->
            loginOut()
            rxDialog.dismiss()
        }
        rxDialog.findViewById<TextView>(R.id.noexit).setOnClickListener { view -> rxDialog.dismiss() }
    }

    /**
     * Shows an explanation dialog only while camera, read-storage or write-storage permission is
     * still missing. The confirm button runs requestAppPermissions and closes the dialog; the
     * cancel button just closes it.
     */
    private fun showPermissionDescriptionDialog() {
        // When all three are already granted there is nothing to explain, so the method returns
        // before building any dialog.
        if (PermissionX.isGranted(context, Manifest.permission.CAMERA)
            && PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            && PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            return
        }
        val customDialog =
            CustomDialog(activity, R.style.customDialog, R.layout.permission_description_layout)
        customDialog.show()
        customDialog.setCanceledOnTouchOutside(false)
        // Back press and outside touches are both disabled, so one of the two buttons has to be
        // used.
        customDialog.setCancelable(false)
        val textsign =
            customDialog.findViewById<TextView>(R.id.textsign)
        val tv_cancl =
            customDialog.findViewById<TextView>(R.id.tv_cancl)
        val tv_bind =
            customDialog.findViewById<TextView>(R.id.tv_bind)
        textsign.text =
            "为了正常为您提供服务，我们需要申请如下权限\n1、存储权限:用于下载更新的安装包、存储图片、等\n2、相机、相册权限：用于更换头像、建档识别扫描"
        // LinkMovementMethod lets link spans in the text respond to taps.
        textsign.movementMethod = LinkMovementMethod.getInstance()
        tv_cancl.setOnClickListener {
            customDialog.dismiss()
        }
        tv_bind.setOnClickListener {
            requestAppPermissions()
            customDialog.dismiss()
        }
    }

    /**
     * First of two account-deletion confirmations. It reuses exit_layout with new texts, and its
     * confirm button closes it and opens showzhuXiaoQueRenDialog.
     */
    private fun showzhuXiaoDialog() {
        val rxDialog = RxDialog(activity)
        println(activity)
        rxDialog.setContentView(R.layout.exit_layout)
        val textsign =
            rxDialog.findViewById<TextView>(R.id.textsign)
        val exit =
            rxDialog.findViewById<TextView>(R.id.exit)
        // Relabels the shared layout's exit button for this step.
        exit.text = "继续"
        textsign.text = "注销后不可恢复是否继续注销?"
        rxDialog.show()
        rxDialog.findViewById<TextView>(R.id.exit).setOnClickListener { view ->
            rxDialog.dismiss()
            showzhuXiaoQueRenDialog()
        }
        rxDialog.findViewById<TextView>(R.id.noexit).setOnClickListener { view -> rxDialog.dismiss() }
    }

    /**
     * Second confirmation. Only its confirm button calls zhuXiaoZhangHao, so deleting the account
     * takes two confirms.
     */
    private fun showzhuXiaoQueRenDialog() {
        val rxDialog = RxDialog(activity)
        println(activity)
        rxDialog.setContentView(R.layout.exit_layout)
        val textsign =
            rxDialog.findViewById<TextView>(R.id.textsign)
        textsign.setText("注销后不可恢复,请做好相关数据留存,是否确认注销?")
        rxDialog.show()
        rxDialog.findViewById<TextView>(R.id.exit).setOnClickListener { view ->
            rxDialog.dismiss()
            zhuXiaoZhangHao()
        }
        rxDialog.findViewById<TextView>(R.id.noexit).setOnClickListener { view -> rxDialog.dismiss() }
    }

    /**
     * SuccessBack callback. It refreshes the account text and avatar from the stored user, or sets
     * the not_login text when no one is logged in. requireView throws if the fragment has no view
     * at the time of the call.
     */
    override fun LoginSuccess(success: Int) {
        if (ConstantViewMolde.IsLogin()) {
            val user = ConstantViewMolde.GetUser()
            val account =
                requireView().findViewById<TextView>(R.id.account)
            account?.text = user?.account ?: ""
            val url = user?.headImgUrl ?: ""
            // header ?: return leaves the whole method when header is null, so in that case the
            // click listener at the end is not set again.
            Glide.with(Myapplication.mcontext).load(
                user?.headImgUrl ?: ""
            ).placeholder(R.drawable.user_header).skipMemoryCache(true).into(
                header ?: return
            )
        } else {
            val account =
                requireView().findViewById<TextView>(R.id.account)
            account?.text = getString(R.string.not_login)
            Glide.with(Myapplication.mcontext).load(R.drawable.guide3)
        }
        header?.setOnClickListener { RequestMission() }
    }

    /**
     * Avatar tap. When logged out, it opens LoginAct through the proxy and stops. When logged in,
     * it builds the chooser, wires its buttons, then requests camera and storage permissions. The
     * chooser is shown only if all three are granted and the user is still logged in.
     */
    fun RequestMission() {
        if (!ConstantViewMolde.IsLogin()) {
            val intent = Intent(Myapplication.mcontext, LoginAct::class.java)
            val bundle = Bundle()
            // Every launch through the proxy in this class attaches an empty Bundle under the "SP"
            // extra, as here.
            intent.putExtra("SP", bundle)
            launchManagerService?.startActivity(intent)
            return
        }
        dialogChooseImage =
            RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.NO_TITLE)
        dialogChooseImage!!.setContentView(R.layout.select_camer_layout)
        if (ConstantViewMolde.IsLogin()) {
            val tvfile =
                dialogChooseImage!!.findViewById<View>(R.id.tv_file)
            // RxBinding turns taps into a stream. The gallery picker opens first and the chooser
            // closes afterwards; the camera button follows the same order.
            tvfile.clicks().subscribe {
                gallery()
                dialogChooseImage!!.dismiss()
            }
            val tvcamera =
                dialogChooseImage!!.findViewById<View>(R.id.tv_camera)
            tvcamera.clicks().subscribe {
                getPicFromCamera()
                dialogChooseImage!!.dismiss()
            }
            val tvcancel =
                dialogChooseImage!!.findViewById<View>(R.id.tv_cancel)
            tvcancel.clicks().subscribe {
                dialogChooseImage!!.dismiss()
            }
        }
        // The permission request starts only after the chooser has been built, because the
        // callback shows that instance.
        PermissionX.init(this).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "即将申请的权限是程序必须依赖的权限",
                    "我已明白"
                )
            }
            .onForwardToSettings { scope, deniedList ->
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Login state is read again when the callback runs, instead of reusing the
                    // check from the start of the method.
                    if (ConstantViewMolde.IsLogin()) {
                        dialogChooseImage!!.show()
                    } else {
                        val intent = Intent(Myapplication.mcontext, LoginAct::class.java)
                        val bundle = Bundle()
                        intent.putExtra("SP", bundle)
                        launchManagerService?.startActivity(intent)
                    }
                } else {
                    // Lists the denied permissions, followed by a request to enable them by hand.
                    RxToast.normal("您拒绝了如下权限：$deniedList" + "请手动打开权限")
                }
            }
    }

    /**
     * Opens PictureSelector's camera for images, with crop and compress engines. The callback
     * uploads the first non-empty path of the first result. An empty result, a result with no
     * usable path, or an exception during setup shows the failure toast.
     */
    fun camera() {
        val accessToken = Myapplication.sp.getString("accesstoken", "")
        try {
            PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(ImageFileCropEngine())
                .setCompressEngine(ImageFileCompressEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.size > 0) {
                            // Preference order is compressPath (only when isCompressed), then
                            // cutPath, path and realPath. For example, a cropped image that was
                            // not compressed has isCompressed false, so cutPath is uploaded.
                            if (result[0].isCompressed && !TextUtils.isEmpty(result[0].compressPath)) {
                                Upload(File(result[0].compressPath))
                            } else if (!TextUtils.isEmpty(result[0].cutPath)) {
                                Upload(File(result[0].cutPath))
                            } else if (!TextUtils.isEmpty(result[0].path)) {
                                Upload(File(result[0].path))
                            } else if (!TextUtils.isEmpty(result[0].realPath)) {
                                Upload(File(result[0].realPath))
                            } else {
                                RxToast.normal("头像上传失败 请稍后重试")
                            }
                        } else {
                            RxToast.normal("头像上传失败 请稍后重试")
                        }
                    }

                    // Cancelling the camera does nothing and shows no message.
                    override fun onCancel() {}
                })
        } catch (e: Exception) {
            RxToast.normal("头像上传失败 请稍后重试")
        }
    }

    /**
     * Same flow as camera, but picks from the gallery with Glide as the image loader.
     * setMaxSelectNum(1) means result[0] is the only selection.
     */
    fun gallery() {
        val accessToken = Myapplication.sp.getString("accesstoken", "")
        try {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setCropEngine(ImageFileCropEngine())
                .setCompressEngine(ImageFileCompressEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        val dialog = RxDialog(activity)

                        dialog.setContentView(R.layout.dialog_loading)
                        if (result.size > 0) {
                            if (result[0].isCompressed && !TextUtils.isEmpty(result[0].compressPath)) {
                                Upload(File(result[0].compressPath))
                            } else if (!TextUtils.isEmpty(result[0].cutPath)) {
                                Upload(File(result[0].cutPath))
                            } else if (!TextUtils.isEmpty(result[0].path)) {
                                Upload(File(result[0].path))
                            } else if (!TextUtils.isEmpty(result[0].realPath)) {
                                Upload(File(result[0].realPath))
                            } else {
                                RxToast.normal("头像上传失败 请稍后重试")
                            }
                        } else {
                            RxToast.normal("头像上传失败 请稍后重试")
                        }
                    }

                    override fun onCancel() {
                    }
                })
        } catch (e: Exception) {
            RxToast.normal("头像上传失败 请稍后重试")
        }
    }

    /**
     * Photo file read by the CAMERA_REQUEST_CODE branch. On API 24 and later it is dereferenced
     * with !!, so it must be non-null when that result arrives.
     */
    private var tempFile: File? = null

    /**
     * Builds a crop output path at the external storage root, named with the current time in
     * milliseconds, as <root>/<millis>.png. It records the path in mFile so the crop-result
     * fallback can find it.
     */
    fun getPath(): String {
        val str =
            Environment.getExternalStorageDirectory().toString() + "/" + System.currentTimeMillis() + ".png"
        mFile = str
        return str
    }

    fun loginOut() {
        // Order: the local user is cleared first, then the IM session is logged out and the push
        // alias removed, and only then is the UI reset, where the fragment has a view (it has none
        // while onCreateView registers for a sticky event, nor in the back stack).
        ConstantViewMolde.clearUser()
        // No callback is passed, so the IM logout's outcome is not waited for before the UI is
        // reset.
        DemoHelper.getInstance().logout(false, null)
        // Removes the push alias, using the sequence constant kept in Myapplication.
        JPushInterface.deleteAlias(
            Myapplication.mcontext,
            Myapplication.DELETE_JPUSH_ALIAS_SEQUENCE
        )
        // view?. turns the reset into a no-op when there is no view, unlike LoginSuccess and
        // onVisible, which use requireView.
        val account =
            view?.findViewById<TextView>(R.id.account)
        account?.text = getString(R.string.not_login)

        // Puts back the default avatar. skipMemoryCache(true) keeps Glide from reusing a bitmap
        // held in its memory cache.
        header?.let {
            Glide.with(Myapplication.mcontext).load(
                R.drawable.user_header
            ).skipMemoryCache(true).placeholder(R.drawable.user_header).into(it)
        }
        RxToast.normal("已退出登录", 1)
    }

    /**
     * Handles the crop, camera and 5002 results. Any result other than RESULT_OK, including a
     * cancelled crop, shows the failure toast and stops before the requestCode is examined.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            RxToast.error("头像上传失败 请稍后重试", 5000)
            return
        }
        var uri: Uri
        when (requestCode) {
            // A crop result with a data URI is resolved to a file path and uploaded. An Intent
            // without a URI uploads the file saved in mFile by getPath instead. A null Intent
            // uploads nothing.
            CROP_SMALL_PICTURE ->
                if (data?.data != null) {
                    val path = Uri2PathUtil.getRealPathFromUri(
                        Myapplication.mcontext,
                        data.data
                    )
                    // Uri2PathUtil can return null. Then the toast is shown instead of building a
                    // File; on success it resolves the URI a second time for the File itself.
                    if (path != null) {
                        val file = File(
                            Uri2PathUtil.getRealPathFromUri(
                                Myapplication.mcontext,
                                data.data
                            )
                        )
                        Log.e("myace", "chengong")
                        Upload(file)
                    } else {
                        RxToast.error(
                            "头像上传失败 请稍后重试",
                            5000
                        )
                    }
                } else {
                    if (data != null) {
                        Upload(File(mFile))
                    }
                    // This log runs whenever the branch has no data URI, whether or not the mFile
                    // upload happened.
                    Log.e("========data", "data为空")
                }
            CAMERA_REQUEST_CODE -> {
                // 判断手机版本号
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(
                        Myapplication.mcontext,
                        "com.quabelix.com.fileprovider",
                        tempFile!!
                    )
                } else {
                    uri = Uri.fromFile(tempFile)
                }
                // The camera photo is sent on to crop, whose result comes back as
                // CROP_SMALL_PICTURE.
                startPhotoZoom(uri)
            }
            // Resolves the returned data URI to a path and uploads that file. A null Intent or a
            // URI that does not resolve shows the failure toast.
            5002 ->
                if (data != null) {
                    val file: String? =
                        Uri2PathUtil.getRealPathFromUri(Myapplication.mcontext, data.data)
                    if (file != null) {
                        Upload(File(file))
                    } else {
                        RxToast.error(
                            "头像上传失败 请稍后重试",
                            5000
                        )
                    }
                } else {
                    RxToast.error(
                        "头像上传失败 请稍后重试",
                        5000
                    )
                }
        }
    }

    /**
     * Inflates the page and registers with EventBus; the sticky logout event can therefore arrive
     * right at registration. It then builds the launch proxy, wires the entries, fills in the
     * account and avatar, and registers with CallBackUtils. Registration is undone only in
     * onDestroy, so it outlives each view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        rootview = inflater.inflate(R.layout.my_fragments, null)
        // The isRegistered guard prevents a second registration when the view is created again
        // before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val online_layout = rootview!!.findViewById<LinearLayout>(R.id.online_layout)
        val tw_layout = rootview!!.findViewById<LinearLayout>(R.id.tw_layout)
        val mz_layout = rootview!!.findViewById<LinearLayout>(R.id.mz_layout)
        val pw_layout = rootview!!.findViewById<LinearLayout>(R.id.pw_layout)
        val change_layout =
            rootview!!.findViewById<LinearLayout>(R.id.change_layout)
        val agree_layout =
            rootview!!.findViewById<LinearLayout>(R.id.agree_layout)
        val privacy_layout =
            rootview!!.findViewById<LinearLayout>(R.id.privacy_layout)
        val zhuxiao_layout =
            rootview!!.findViewById<LinearLayout>(R.id.zhuxiao_layout)
        val chufang_layout =
            rootview!!.findViewById<LinearLayout>(R.id.chufang_layout)
        val zizhi_layout =
            rootview!!.findViewById<LinearLayout>(R.id.zizhi_layout)
        val pay_layout =
            rootview!!.findViewById<LinearLayout>(R.id.pay_layout)
        val help_layout =
            rootview!!.findViewById<LinearLayout>(R.id.help_layout)
        val adress_layout =
            rootview!!.findViewById<LinearLayout>(R.id.adress_layout)
        val jz_layout =
            rootview!!.findViewById<LinearLayout>(R.id.jz_layout)
        val account =
            rootview!!.findViewById<TextView>(R.id.account)
        header =
            rootview!!.findViewById<CircleImageView>(R.id.my_header)
        // Every call on the returned ILaunchManagerService goes to LaunchInvocationHandler.invoke,
        // whose handler was given this fragment and the application context.
        launchManagerService = Proxy.newProxyInstance(
            MyFragments::class.java.classLoader,
            arrayOf(ILaunchManagerService::class.java), LaunchInvocationHandler(
                this, Myapplication.mcontext
            )
        ) as ILaunchManagerService
        ARouter.getInstance().inject(Myapplication.mcontext)
        // The about, agreement, privacy and qualification entries start activities directly from
        // the fragment. The history, card and address entries launch through launchManagerService.
        help_layout.setOnClickListener { startActivity(Intent(Myapplication.mcontext, AboutUsAct::class.java)) }
        online_layout.setOnClickListener {
            val intent = Intent(Myapplication.mcontext, VisitListAct::class.java)
            val bundle = Bundle()
            intent.putExtra("SP", bundle)
            launchManagerService?.startActivity(intent)
        }
        mz_layout.setOnClickListener {
            val intent = Intent(Myapplication.mcontext, MzHisAct::class.java)
            val bundle = Bundle()
            intent.putExtra("SP", bundle)
            launchManagerService?.startActivity(intent)
        }
        jz_layout.setOnClickListener {
            val intent = Intent(Myapplication.mcontext, PeopleCardAct::class.java)
            val bundle = Bundle()
            intent.putExtra("SP", bundle)
            launchManagerService?.startActivity(intent)
        }
        adress_layout.setOnClickListener {
            val intent = Intent(Myapplication.mcontext, AddressAct::class.java)
            val bundle = Bundle()
            intent.putExtra("SP", bundle)
            launchManagerService?.startActivity(intent)
        }
        tw_layout.setOnClickListener {
            val intent = Intent(Myapplication.mcontext, DateHisAct::class.java)
            val bundle = Bundle()
            intent.putExtra("SP", bundle)
            launchManagerService?.startActivity(intent)
        }
        // Password change needs a login. When logged out, it opens LoginAct directly, without the
        // proxy or the "SP" extra.
        pw_layout.setOnClickListener {
            if (ConstantViewMolde.IsLogin()) {
                startActivity(Intent(Myapplication.mcontext, ChangePassAct::class.java))
            } else {
                startActivity(Intent(Myapplication.mcontext, LoginAct::class.java))
            }
        }
        // Logout entry: shows the confirmation when logged in, and opens the login screen through
        // the proxy otherwise.
        change_layout.setOnClickListener {
            if (ConstantViewMolde.IsLogin()) {
                showDialog()
            } else {
                val intent = Intent(Myapplication.mcontext, LoginAct::class.java)
                val bundle = Bundle()
                intent.putExtra("SP", bundle)
                launchManagerService?.startActivity(intent)
            }
        }
        chufang_layout.setOnClickListener {
            if (ConstantViewMolde.IsLogin()) {
                val intent = Intent(Myapplication.mcontext, ChuFangBingLiListAct::class.java)
                val bundle = Bundle()
                intent.putExtra("SP", bundle)
                launchManagerService?.startActivity(intent)
            } else {
                val intent = Intent(Myapplication.mcontext, LoginAct::class.java)
                val bundle = Bundle()
                intent.putExtra("SP", bundle)
                launchManagerService?.startActivity(intent)
            }
        }
        // Account deletion starts the two-step confirmation only for a logged-in user.
        zhuxiao_layout.setOnClickListener {
            if (ConstantViewMolde.IsLogin()) {
                showzhuXiaoDialog()
            } else {
                val intent = Intent(Myapplication.mcontext, LoginAct::class.java)
                val bundle = Bundle()
                intent.putExtra("SP", bundle)
                launchManagerService?.startActivity(intent)
            }
        }
        agree_layout.setOnClickListener { startActivity(Intent(Myapplication.mcontext, AgreeMentAct::class.java)) }
        privacy_layout.setOnClickListener {
            startActivity(Intent(Myapplication.mcontext, PrivacyAct::class.java))
        }
        zizhi_layout.setOnClickListener { startActivity(Intent(Myapplication.mcontext, ZiZhiZhanShiAct::class.java)) }
        // Initial fill, the same as LoginSuccess. header!! holds because header was assigned from
        // the layout a few lines above.
        if (ConstantViewMolde.IsLogin()) {
            val user = ConstantViewMolde.GetUser()
            account.text = user?.account ?: ""
            val url = user?.headImgUrl ?: ""
            Glide.with(Myapplication.mcontext).load(
                user?.headImgUrl ?: ""
            ).placeholder(R.drawable.user_header).skipMemoryCache(true).into(
                header!!
            )
        } else {
            account.text = getString(R.string.not_login)
            Glide.with(Myapplication.mcontext).load(R.drawable.guide3)
        }
        header?.setOnClickListener { RequestMission() }
        // Tapping the name does something only while logged out, when it opens the login screen.
        account.setOnClickListener {
            if (!ConstantViewMolde.IsLogin()) {
                val intent = Intent(Myapplication.mcontext, LoginAct::class.java)
                val bundle = Bundle()
                intent.putExtra("SP", bundle)
                launchManagerService?.startActivity(intent)
            }
        }
        // Registers this fragment as CallBackUtils' cancel and success listener; the success
        // callback is LoginSuccess above.
        CallBackUtils.setCancleBack(this)
        CallBackUtils.setSuccessBack(this)
        return rootview
    }

    /**
     * Starts the system crop action on the image with a 3:3 aspect and a 1000x1000 output. It
     * writes the result to a new getPath file instead of returning the bitmap, and the result
     * returns as CROP_SMALL_PICTURE.
     */
    fun startPhotoZoom(uri: Uri?) {
        val intent = Intent("com.android.camera.action.CROP")
        // The read and write grants let the crop app open a FileProvider URI passed as data.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.setDataAndType(uri, "image/*")
        // 允许缩放
        intent.putExtra("crop", "true")
        // 宽高比为1,1
        intent.putExtra("aspectX", 3)
        intent.putExtra("aspectY", 3)
        intent.putExtra("outputX", 1000)
        intent.putExtra("outputY", 1000)
        // With return-data false, the bitmap stays out of the result Intent and the output goes
        // only to EXTRA_OUTPUT.
        intent.putExtra("return-data", false)
        val file = File(getPath())
        println(file.absolutePath)
        // Creates the parent directory when it is missing, so the output path can be written.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        // 设置裁剪图片保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        intent.putExtra("file", file)
        startActivityForResult(intent, CROP_SMALL_PICTURE)
    }

    /**
     * Unregisters from EventBus, pairing with the guarded register call in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sticky: an already posted MessageLogOutLoginEvent is also delivered when this fragment
     * registers, so the logout runs even if the event came before registration. It is removed once
     * handled, so it does not log out the next login.
     */
    @Subscribe(sticky = true)
    fun onMessageEvent(event: MessageLogOutLoginEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        loginOut()
    }

    /**
     * Refreshes when the tab becomes visible. When logged in, it sets the name and reloads the
     * avatar if header exists. When logged out, it only sets the not_login text and leaves the
     * avatar as it is. requireView throws without a view.
     */
    override fun onVisible() {
        if (ConstantViewMolde.IsLogin()) {
            val user = ConstantViewMolde.GetUser()
            val account =
                requireView().findViewById<TextView>(R.id.account)
            account?.text = user?.account ?: ""
            val url = user?.headImgUrl ?: ""
            val time = System.currentTimeMillis().toString()
            if (header != null) {
                Glide.with(Myapplication.mcontext).load(
                    user?.headImgUrl ?: ""
                ).placeholder(R.drawable.user_header).skipMemoryCache(true).into(
                    header!!
                )
            }
        } else {
            val account =
                requireView().findViewById<TextView>(R.id.account)
            account?.text = getString(R.string.not_login)
        }
    }

    override fun lazyLoad() {}
    override fun loginsuccess(intent: Intent?) {}
    override fun StateChange(success: Int) {}
    /**
     * Deletes the account. A loading MyDialog is shown, then getZhuXiao is called with "1" and the
     * token. The dialog closes on completion or error. With no token, no request is made.
     */
    fun zhuXiaoZhangHao() {
        val dialog = MyDialog(context, R.layout.dialog_loading, false, false)

        dialog.show()
        val accessToken = ConstantViewMolde.getToken()
        if (accessToken != null) {
            IpUrl.ins.instance!!.getZhuXiao("1", accessToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<Int?>> {
                    override fun onCompleted() {
                        dialog.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        dialog.dismiss()
                        RxToast.normal("注销失败")
                    }

                    override fun onNext(response: HoleResponse<Int?>) {
                        // Code 0 shows the success toast and runs loginOut. Any other code shows
                        // the server's msg, or an empty toast when msg is null.
                        if (response.code == 0) {
                            RxToast.normal("注销成功")
                            loginOut()
                        } else RxToast.normal(
                            response.msg ?: ""
                        )
                    }
                })
        }
    }

    /**
     * Posts the uploaded URL as the user's avatar and then updates local state in order: stored
     * user, header image, IM profile. The dialog from Upload is closed on completion or error; a
     * null dialog is skipped through safe calls.
     */
    fun postImage(url: String, dialog: RxDialog?) {
        val accessToken = ConstantViewMolde.getToken()
        if (accessToken != null) {
            IpUrl.ins.instance!!.PostImage(accessToken, url).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(object : Observer<HoleResponse<String>> {
                    override fun onCompleted() {
                        dialog?.dismiss()
                    }

                    override fun onError(e: Throwable?) {
                        dialog?.dismiss()
                        RxToast.error("头像上传失败 请稍后重试", 5000)
                    }

                    override fun onNext(t: HoleResponse<String>?) {
                        val modle = ConstantViewMolde.GetUser()
                        // With no stored user, modle is null, the assignment is skipped and
                        // SetUser receives null.
                        modle?.headImgUrl = url
                        ConstantViewMolde.SetUser(modle)
                        if (header != null) {
                            // Glide is bound to the fragment, so this load follows the fragment's
                            // lifecycle.
                            Glide.with(this@MyFragments).load(url).into(
                                header!!
                            )
                        }
                        RxToast.normal("头像上传成功", 5000)
                        // The IM account is lowercased by Utils.convertToLower before it is used
                        // as the key for the IM avatar URL.
                        val imAccount = Utils.convertToLower(modle?.imAccount)
                        MyEaseUserUtil.setHeadImageUrl(imAccount, url)
                    }
                })
        }
    }
}
