/*
 * Payment result activity for the WeChat OpenSDK. onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onReq or onResp here. Only mini-program launch responses are
 * acted on. The errcode found in extMsg picks the success or fail layout and is posted on
 * EventBus, and the response is then forwarded to UnifyPayPlugin. onReq ignores every request.
 */
package com.quabelix.com.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.quabelix.com.Base.Constants;
import com.quabelix.com.Base.HoleBaseActivity;
import com.quabelix.com.InterFace.MessageEventx;
import com.quabelix.com.R;
import com.quabelix.com.Utils.JsonUtil;
import com.quabelix.com.View.StatusBarHeightView;
import com.quabelix.com.modle.WXbean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends HoleBaseActivity implements IWXAPIEventHandler {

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
    public Button succesButton;
    @BindView(R.id.fail_button)
    public Button failButton;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private Button button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry_layout);
        ButterKnife.bind(this);
        // The API object has to exist before handleIntent runs, and onNewIntent reuses it for
        // later intents.
        api = WXAPIFactory.createWXAPI(this, Constants.Companion.getAPP_ID());
        api.handleIntent(getIntent(), this);
        // The back arrow can close the activity at any time. The result buttons only get click
        // handlers once a result has been shown.
        arrowBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type pass through with no change to the page and no event posted.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { // 发起小程序支付回调

            // extMsg carries the mini-program's JSON result. It is parsed into a WXbean, whose
            // errcode decides the outcome.
            WXbean xbean = JsonUtil.parseJsonToBean(((WXLaunchMiniProgram.Resp) resp).extMsg, WXbean.class);
            // Success needs an exact match on "0000". For any other errcode the fail layout is
            // shown and only the fail button is wired to close.
            if (xbean.getErrcode().equals("0000")) {
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                titles.setText("支付成功");
                succesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                titles.setText("支付失败");
                failButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            // The raw errcode is posted so any EventBus subscriber can react to the payment
            // outcome separately from this page.
            MessageEventx eventx = new MessageEventx();
            eventx.setCode(xbean.getErrcode());
            EventBus.getDefault().post(eventx);


            String msg = "onResp   ---   errStr：" + resp.errStr + " --- errCode： "
                    + resp.errCode + " --- transaction： " + resp.transaction + " --- openId：" + resp.openId + " --- extMsg：" + ((WXLaunchMiniProgram.Resp) resp).extMsg;

            // Forwarding to the unified pay plugin's WX listener happens after the page and
            // EventBus have been updated.
            UnifyPayPlugin.getInstance(WXPayEntryActivity.this).getWXListener().onResponse(this, resp);
        }
    }

}
