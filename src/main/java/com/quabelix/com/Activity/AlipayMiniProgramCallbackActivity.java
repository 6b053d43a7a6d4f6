/*
 * Shows the result of a payment whose callback arrives as this activity's intent data URI,
 * carrying errCode and errStr query parameters. onCreate binds views through ButterKnife and
 * findViewById, fills the code-to-text table, then reads the URI. Code "0000" shows the success
 * layout and any other code shows the failure layout, each with a button that finishes the
 * activity. The code is then posted on EventBus as a MessageEventx. Any exception while reading
 * the URI is shown in a dialog instead.
 */
package com.quabelix.com.Activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabelix.com.Base.HoleBaseActivity;
import com.quabelix.com.InterFace.MessageEventx;
import com.quabelix.com.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付回调页面
 */

public class AlipayMiniProgramCallbackActivity extends HoleBaseActivity {
    /**
     * Looked up with R.id.tv in onCreate and written only when there is no intent.
     */
    public TextView contentText;// 返回内容
    public ImageView closeIcon;
    /**
     * Both are looked up by id in onCreate; failContainer is the same fail_layout view that
     * ButterKnife binds to failLayout.
     */
    public RelativeLayout successContainer,failContainer;
    /**
     * Filled by initPayResultCode with four-digit codes as keys and their descriptions as values.
     */
    public HashMap<String, String> resultMessages = new HashMap<String, String>();




    /**
     * 将错误码翻译为文字说明
     */
    private String getResultMsg(String code) {
        // Only non-empty codes are trimmed, so " 1000 " looks up "1000" and yields the cancel
        // text.
        String key = code;
        if(!TextUtils.isEmpty(code)) {
            key = code.trim();
        }
        String value = resultMessages.get(key);
        // A null, empty or unknown code, or an empty stored text, falls back to the not-found
        // message.
        if(TextUtils.isEmpty(value)) {
            value = "状态不存在";
        }
        return value;
    }

    /**
     * 初始化所有返回给商户的状态码的中文表述
     */
    private void initPayResultCode() {
        // Only "0000" counts as success in showMsg.
        resultMessages.put("0000", "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。");
        resultMessages.put("1000", "用户取消支付");
        resultMessages.put("1001", "参数错误");
        resultMessages.put("1002", "网络连接错误");
        resultMessages.put("1003", "支付客户端未安装");
        resultMessages.put("2001", "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
        resultMessages.put("2002", "订单号重复");
        resultMessages.put("2003", "订单支付失败");
        resultMessages.put("9999", "其他支付错误");
    }

    @BindView(R.id.arrow_back)
    public ImageView arrowBack;
    @BindView(R.id.titles)
    public TextView titles;
    private void showMsg(){


        if (getIntent() != null) {
            try {
                // With no data URI, toString throws, and the catch below shows the exception
                // message in a dialog.
                Uri data = getIntent().getData();
                String s = data.toString();
                // getQueryParameter returns null when the parameter is absent, so a missing
                // errCode also fails at the equals call and ends in the dialog.
                String code = data.getQueryParameter("errCode");
                String msg = data.getQueryParameter("errStr");

                // The match is exact with no trimming, so a code such as "0000 " takes the failure
                // branch.
                if (code.equals("0000")) {
                    successContainer.setVisibility(View.VISIBLE);
                    failContainer.setVisibility(View.GONE);
                    titles.setText("支付成功");
                    succesButton.setOnClickListener(view -> {
                        finish();
                    });
                } else {
                    successContainer.setVisibility(View.GONE);
                    failContainer.setVisibility(View.VISIBLE);
                    titles.setText("支付失败");
                    failButton.setOnClickListener(view -> {
                        finish();
                    });
                }
                // Posted after either branch, so subscribers receive success and failure codes
                // alike; nothing is posted if reading the URI threw.
                MessageEventx messageEventx = new MessageEventx();
                messageEventx.setCode(code);
                EventBus.getDefault().post(messageEventx);
            } catch (Exception e) {
                e.getStackTrace();
                this.showMsgDialog(e.getMessage());
            }
        } else {
            contentText.setText("内容为空的");
        }


    }

    @BindView(R.id.succes_button)
    public Button succesButton;
    @BindView(R.id.fail_layout)
    public RelativeLayout failLayout;
    @BindView(R.id.fail_button)
    public Button failButton;

    private void showMsgDialog(final String message) {
        // When called from onCreate this is already the UI thread, so runOnUiThread runs the block
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(AlipayMiniProgramCallbackActivity.this)
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                // The dialog cannot be dismissed by touching outside it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_mini_program_callback);
        // Must come before showMsg, which uses the ButterKnife-bound titles and buttons.
        ButterKnife.bind(this);
        contentText = findViewById(R.id.tv);
        // Same arrow_back view that ButterKnife binds to arrowBack.
        closeIcon = findViewById(R.id.arrow_back);
        successContainer = findViewById(R.id.success_layout);
        failContainer = findViewById(R.id.fail_layout);
        initPayResultCode();
        showMsg();

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Shows the given text as a short Toast.
     */
    public void toast(String click){
        Toast.makeText(AlipayMiniProgramCallbackActivity.this, click, Toast.LENGTH_SHORT).show();
    }
}
