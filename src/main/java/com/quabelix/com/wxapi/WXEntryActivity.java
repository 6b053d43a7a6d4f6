/*
 * Callback activity for the WeChat OpenSDK, which shows a payment result page and reacts to login
 * and share responses. Both onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onResp first handles a
 * mini-program launch result: it switches between the success and fail layouts, posts the result
 * code on EventBus and forwards the response to UnifyPayPlugin. Then, for every response, it acts
 * on errCode. An OK login response starts a token request while loadingDialog is shown; onError or
 * onDestroy dismisses that dialog.
 */
package com.quabelix.com.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.quabelix.com.Base.Constants;
import com.quabelix.com.Base.HoleBaseActivity;
import com.quabelix.com.Base.IpUrl;
import com.quabelix.com.InterFace.ILaunchManagerService;
import com.quabelix.com.InterFace.MessageEventx;
import com.quabelix.com.R;
import com.quabelix.com.Utils.JsonUtil;
import com.quabelix.com.View.MyDialog;
import com.quabelix.com.View.StatusBarHeightView;
import com.quabelix.com.modle.WXbean;
import com.quabelix.com.modle.WxToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.view.RxToast;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信客户端回调activity示例
 */
public class WXEntryActivity extends HoleBaseActivity implements IWXAPIEventHandler {

    @BindView(R.id.arrowBack)
    public ImageView arrowBack;
    @BindView(R.id.titles)
    public TextView titles;
    @BindView(R.id.rel)
    public RelativeLayout rel;
    @BindView(R.id.top)
    public StatusBarHeightView top;
    @BindView(R.id.tv)
    public Button tv;
    @BindView(R.id.view1)
    public ImageView view1;
    @BindView(R.id.success_layout)
    public RelativeLayout successLayout;
    @BindView(R.id.view2)
    public ImageView view2;
    @BindView(R.id.fail_layout)
    public RelativeLayout failLayout;
    @BindView(R.id.succes_button)
    public Button succes_button;
    @BindView(R.id.fail_button)
    public Button fail_button;
    /************************************************** 分享返回码 **************************************************/

    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    /************************************************** 分享返回码 **************************************************/

    //第一步：定义接口变量
    private IWXAPI api;

    private String access_token;
    private String refresh_token;
    private long expires_in;
    private String openid;
    private String unionid;
    private Button button;
    private String name;
    private WxToken wxToken;
    private boolean istrue;
    private String openID;
    private String accessToken;
    private String refreshToken;
    private long expiresIn1;
    private MyDialog loadingDialog; // loading
    private ILaunchManagerService launchManagerService;


    /**
     * Static accessor used by the token request observer. It returns null once onDestroy has
     * dismissed and cleared the dialog, so callers check for null before dismissing.
     */
    public static MyDialog getLoadingDialog(WXEntryActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry_layout);
        // Binding has to run after setContentView and before the listeners below, because
        // arrowBack and the result buttons stay null until ButterKnife assigns them.
        ButterKnife.bind(this);
        button = findViewById(com.example.hms_library.R.id.button);
        //第二步：通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this, Constants.Companion.getAPP_ID());
        //第三步：处理微信传入的Intent
        api.handleIntent(getIntent(), this);
        // The back arrow and both result buttons only close the activity; closing undoes nothing
        // else.
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        succes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fail_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the loading dialog from outliving the activity. Nulling the field
        // afterwards makes getLoadingDialog report no dialog to a late network callback.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one the
        // activity was created with.
        setIntent(intent);
        //第四步：处理微信传入的Intent
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // A request whose type equals the login constant (1) closes the activity at once; any
        // other request type is ignored and leaves it open.
        if (baseReq.getType() == RETURN_MSG_TYPE_LOGIN) {//为登陆的消息
            finish();
        }
    }

    // 支付的回调
    @Override
    public void onResp(BaseResp baseResp) {
        System.out.println(baseResp.getType() + baseResp.errStr);
        LogUtil.d("pay", "onPayFinish, errCode = " + baseResp.errCode);
        // Only mini-program launch results enter this branch. It does not return, so the errCode
        // switch below still runs for the same response.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { // 发起小程序支付回调
            WXbean xbean = JsonUtil.parseJsonToBean(((WXLaunchMiniProgram.Resp) baseResp).extMsg, WXbean.class);
            System.out.println(xbean.toString() + "微信支付");
            // Only an errcode equal to "0000" counts as success. For example, "0000" makes the
            // success layout visible and hides the fail layout; any other value does the reverse.
            if (xbean.getErrcode().equals("0000")) {
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                titles.setText("支付成功");
            } else {
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                titles.setText("支付失败");
            }

            // Subscribers receive the raw errcode, so they can apply their own test rather than
            // relying on the layout choice made above.
            MessageEventx eventx = new MessageEventx();
            eventx.setCode(xbean.getErrcode());
            EventBus.getDefault().post(eventx);

            // The unified pay plugin's listener gets the response only after the page and EventBus
            // have been updated.
            UnifyPayPlugin.getInstance(WXEntryActivity.this).getWXListener().onResponse(this, baseResp);
        }
        // Only three codes are acted on, and any other errCode leaves the activity open on
        // whatever the branch above showed. A denied authorisation closes without a message. A
        // cancel shows a share or login toast, chosen by response type, and then closes.
        switch (baseResp.errCode) {//回调码，这里主要处理分享
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {  //分享
                    RxToast.normal("分享失败");
                } else if (RETURN_MSG_TYPE_LOGIN == baseResp.getType()) { //登录
                    RxToast.normal("登录失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://用户同意
                // Response types 1 and 2 are told apart here. Any other type, such as a
                // mini-program result with ERR_OK, falls to default and stays on screen.
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,立马再去请求access_token
                        String code = ((SendAuth.Resp) baseResp).code;
                        // The dialog is shown before the request is sent so that it covers the
                        // whole network wait.
                        showiosDialog();
                        // The login response code is exchanged together with the app id, the app
                        // secret and the fixed grant type "authorization_code". The request runs
                        // on an IO thread and its callbacks run on the main thread, so the
                        // callbacks can touch the dialog and views.
                        IpUrl.ins.getInstanceWx().GetWxtoken(Constants.Companion.getAPP_ID(), Constants.Companion.getAPP_SECRET_WX(), code, "authorization_code")
                                .subscribeOn(Schedulers.io())//在子线程中进行网络请求
                                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                                .subscribe(new Observer<WxToken>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The dialog field is null if the activity was destroyed
                                        // before the request failed, which is why it is checked
                                        // first.
                                        if (getLoadingDialog(WXEntryActivity.this) != null) {
                                            getLoadingDialog(WXEntryActivity.this).dismiss();
                                        }
                                        RxToast.normal("网络繁忙，请稍后重试");
                                    }

                                    @Override
                                    public void onNext(WxToken token) {
                                        TextUtils.isEmpty(token.getUnionid());
                                    }
                                });
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        // A successful share only shows a toast and then closes.
                        RxToast.normal("微信分享成功");
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Creates a new loading dialog and stores it in loadingDialog, so onError and onDestroy can
     * later dismiss it.
     */
    private void showiosDialog() {
        loadingDialog = new MyDialog(this, R.layout.dialog_loading, false, false);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }


    private void getUserInfo(String access_token, final WxToken wxToken) {
    }

}
