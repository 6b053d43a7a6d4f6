/*
 * Lets the user pick, add or type a base API URL and toggle a network-info flag. The URL is stored
 * under "api_url" and the flag under "OKHTTP_SET_NO_PROXY_AND_HTTP_LOG" through
 * Myapplication.editor, while user-added URLs are kept as a string set under the MMKV key
 * "inputList". onCreate finds the views, fills list with five built-in URLs followed by the saved
 * set, and attaches the click handlers. Clicking a row or a dialog item only copies a URL into
 * selectEnvironmentEditText. The select button, the save button (via saveEnvironment) and the flag
 * button write preferences, refresh a label and call killProcess, and the toast asks the user to
 * restart.
 */
package com.quabelix.com.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvevan.hms_library.util.ConfigUrlUtils;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.quabelix.com.Base.Myapplication;
import com.quabelix.com.R;
import com.quabelix.com.adapter.MyHuanJingApapter;
import com.quabelix.com.modle.QieHuanHuanJingBean;
import com.tencent.mmkv.MMKV;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EnvironmentSwitchActivity extends Activity {
    private EditText environmentEditText;
    public EditText selectEnvironmentEditText;
    public Button switchButton;
    public Button switchProxyButton;
    public Button selectEnvironmentButton;
    public TextView statusTextView;
    public String pendingUrl;
    private TextView apiUrlTextView;
    private TextView isProxyHttpLogText;
    /**
     * Backing list shared with environmentAdapter: the built-in entries come first, then the
     * "inputList" set in that set's iteration order, so a row position indexes it directly.
     */
    public List<QieHuanHuanJingBean> list = new ArrayList<>();
    public MyHuanJingApapter environmentAdapter = null;

    // 保存环境的方法
    private void saveEnvironment(String environment) {
        // 检查输入的环境是否为空
        if (TextUtils.isEmpty(environment)) {
            RxToast.error("输入的环境为空");
            return;
        }
        // 将输入的环境添加到集合中
        Set<String> inputSet = new HashSet<>();
        // The new URL goes in first and the stored set is merged into it, so saving one that is
        // already stored leaves a single copy; e.g. saving an entry already in a stored set of
        // three still leaves three.
        inputSet.add(environment);
        // 从MMKV中获取之前保存的环境列表
        Set<String> savedList = MMKV.defaultMMKV().decodeStringSet("inputList");
        if (savedList != null) {
            inputSet.addAll(savedList);
        }
        // 将环境列表保存到MMKV中
        MMKV kv = MMKV.defaultMMKV();
        // Only the stored set changes here and list is not updated, so the new entry shows in the
        // RecyclerView the next time onCreate runs.
        kv.encode("inputList", inputSet);
        for (String saved : inputSet) {
        }
        // 保存当前环境
        Myapplication.editor.putString("api_url", environment).apply();
        // 更新界面上的环境显示
        apiUrlTextView.setText("当前环境为：" + Myapplication.sp.getString("api_url", "https://api.hospital.example/"));
        // Writing "api_url" above makes the saved URL the active one as well, so saving also
        // switches and ends with the same delayed finish.
        RxToast.normal("切换环境成功,3秒后退出app,请您重启生效");
        killProcess();
    }

    //显示集合数据的 Dialog
    private void showListDialog() {
        Set<String> datas = null;
        datas = MMKV.defaultMMKV().decodeStringSet("inputList");
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("点击要选择的环境");
        List<String> cacheSet = new ArrayList<>();
        // These are the same five built-in URLs that onCreate puts at the head of list; stored
        // ones are appended only when decodeStringSet returns a set, not null.
        cacheSet.add("https://api.hospital.example/");
        cacheSet.add("http://192.168.1.231:9200/");
        cacheSet.add("http://192.168.1.9:9200/");
        cacheSet.add("http://192.168.1.15:9200/");
        cacheSet.add("http://203.0.113.66:1812/");
        if (datas != null) {
            for (String data : datas) {
                cacheSet.add(data);
            }
        }
        // Copying into a HashSet removes duplicates, e.g. a stored URL equal to a built-in one is
        // listed once, but the items then follow hash iteration order rather than the order built
        // above.
        HashSet<String> data = new HashSet<>(cacheSet);
        CharSequence items[] = new CharSequence[1024];
        // Slots are filled from index 0 in that order, so a tapped position equals the index of
        // its entry in items.
        int i =0 ;
        for (String hs : data) {
            System.out.println(hs);
            items[i] = hs;
            i++;
        }
        alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Walks items counting up to which, giving the same element as items[which]; it
                // only fills selectEnvironmentEditText, and the select button must still be
                // pressed to write "api_url".
                int i = 0;
                for (CharSequence c : items) {
                    System.out.println(c);
                    if (i == which) {
                        Toast.makeText(getApplicationContext(), "你选择了: " + c, Toast.LENGTH_SHORT).show();
                        //把结果，放到edit中
                        selectEnvironmentEditText.setText(c);
                        break;
                    }
                    i++;
                }
            }
        });
        AlertDialog dialog = alertBuilder.create();
        dialog.show();
    }
    /**
     * Handler() binds to the calling thread's looper, the main thread for these click handlers.
     * finishAffinity runs 3000 ms later and finishes this activity and the ones below it in the
     * task, while the method returns at once so the toast stays visible.
     */
    public void killProcess() {
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finishAffinity();
            }
        },3000);
    }
    // 创建Activity时的回调方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment_switch);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // 初始化 EditText、Button 和 TextView
        environmentEditText = findViewById(R.id.environment_edit_text);
        selectEnvironmentEditText = findViewById(R.id.environment_xuan_ze_edit_text);
        selectEnvironmentButton = findViewById(R.id.button_xuan_ze_huanjing);
        switchButton = findViewById(R.id.switch_button);
        isProxyHttpLogText = findViewById(R.id.daili);
        switchProxyButton = findViewById(R.id.switch_daili_button);
        Button saveButton = findViewById(R.id.button_baocun_edit_huanjing);
        // apiUrlTextView, isProxyHttpLogText and switchProxyButton must be found before
        // setSwitchButtonText runs below, since it writes to all three.
        apiUrlTextView = findViewById(R.id.api_url_text_view);

        // 设置返回按钮的点击事件
        ImageView imageView = findViewById(R.id.arrow_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 初始化环境切换按钮的状态
        setSwitchButtonText();

        RecyclerView mRecyclerView = findViewById(R.id.finRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(Myapplication.mcontext,RecyclerView.VERTICAL,false));
        // The adapter wraps the list field itself, so the entries added next appear once
        // notifyDataSetChanged is called.
        environmentAdapter = new MyHuanJingApapter(list);
        environmentAdapter.bindToRecyclerView(mRecyclerView);
        Set<String> savedList = MMKV.defaultMMKV().decodeStringSet("inputList");
        list.add(new QieHuanHuanJingBean("https://api.hospital.example/"));
        list.add(new QieHuanHuanJingBean("http://192.168.1.231:9200/"));
        list.add(new QieHuanHuanJingBean("http://192.168.1.9:9200/"));
        list.add(new QieHuanHuanJingBean("http://192.168.1.15:9200/"));
        list.add(new QieHuanHuanJingBean("http://203.0.113.66:1812/"));
        // 追加之前保存的环境
        if (savedList != null) {
            for (String datas : savedList) {
                list.add(new QieHuanHuanJingBean(datas));
            }
        }
        environmentAdapter.notifyDataSetChanged();
        environmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(getApplicationContext(), "你选择了: " + list.get(position).huanjing, Toast.LENGTH_SHORT).show();
                selectEnvironmentEditText.setText(list.get(position).huanjing);
            }
        });
        // 设置选择环境按钮的点击事件
        selectEnvironmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String environment = selectEnvironmentEditText.getText().toString();
                // An empty field is rejected before anything is written, so this button never
                // stores an empty "api_url".
                if (TextUtils.isEmpty(environment)) {
                    RxToast.error("选择的环境为空");
                    return;
                }
                // 保存选择的环境
                Myapplication.editor.putString("api_url", environment).apply();
                apiUrlTextView.setText("当前环境为：" + Myapplication.sp.getString("api_url", "https://api.hospital.example/"));
                RxToast.normal("切换环境成功,3秒后退出app,请您重启生效");
                killProcess();
            }
        });

        // 编辑框的点击事件，不做处理
        selectEnvironmentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 设置切换网络请求信息展示的点击事件
        switchProxyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否将网络请求信息展示在通知栏0:false，1:true
                if (ConfigUrlUtils.getIsSetProxyAndHttpLog().equals("0")) {
                    // Flips the flag: "0" becomes "1", "1" becomes "0", and any other value
                    // becomes "1", matching how setSwitchButtonText shows unknown values as false.
                    Myapplication.editor.putString("OKHTTP_SET_NO_PROXY_AND_HTTP_LOG", "1").apply();
                } else if (ConfigUrlUtils.getIsSetProxyAndHttpLog().equals("1")) {
                    Myapplication.editor.putString("OKHTTP_SET_NO_PROXY_AND_HTTP_LOG", "0").apply();
                } else {
                    Myapplication.editor.putString("OKHTTP_SET_NO_PROXY_AND_HTTP_LOG", "1").apply();
                }
                setSwitchButtonText();
                RxToast.normal("切换环境成功,3秒后退出app,请您重启生效");
                killProcess();
            }
        });
        // 设置保存按钮的点击事件
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveEnvironment both adds the typed URL to "inputList" and makes it active.
                String environment = environmentEditText.getText().toString();
                saveEnvironment(environment);
            }
        });
    }

    // 设置环境切换按钮的状态
    public void setSwitchButtonText() {
        // Only an exact string match with the built-in production URL is labelled production; any
        // other value, even one that differs only by a trailing slash, is labelled a test
        // environment.
        if (ConfigUrlUtils.getApiUrl().equals("https://api.hospital.example/")) {
            apiUrlTextView.setText("当前环境为正式环境：" + ConfigUrlUtils.getApiUrl());
        } else {
            apiUrlTextView.setText("当前环境为：测试环境" + ConfigUrlUtils.getApiUrl());
        }

        //是否将网络请求信息展示在通知栏0:false，1:true
        if (ConfigUrlUtils.getIsSetProxyAndHttpLog().equals("0")) {
            // "1" shows true, with the button offering to turn the display off; "0" and any other
            // value show false, with the button offering to turn it on.
            isProxyHttpLogText.setText("是否开启网络请求信息在通知栏展示：false");
            switchProxyButton.setText("是否开启网络请求信息在通知栏展示");
        } else if (ConfigUrlUtils.getIsSetProxyAndHttpLog().equals("1")) {
            isProxyHttpLogText.setText("是否开启网络请求信息在通知栏展示：true");
            switchProxyButton.setText("是否关闭网络请求信息在通知栏展示");
        } else {
            isProxyHttpLogText.setText("是否开启网络请求信息在通知栏展示：false");
            switchProxyButton.setText("是否开启网络请求信息在通知栏展示");
        }
    }
}
