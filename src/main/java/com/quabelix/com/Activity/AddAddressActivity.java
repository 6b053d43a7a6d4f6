/*
 * Collects a recipient name, phone number, region and street detail for an address form. On
 * create, a handler message starts one background thread that reads province.json, parses it with
 * Gson into ProvinceBean entries, and flattens it into three index-aligned nested lists. The
 * thread then sends a success message that sets the static isLoaded flag. Only after that does
 * tapping the region field open a three-column picker, built on first use, whose chosen province,
 * city and district are joined into that field's text. The add button runs the field checks in
 * Vertify.
 */
package com.quabelix.com.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.quabelix.com.Base.HoleBaseActivity;
import com.quabelix.com.R;
import com.quabelix.com.Utils.FileUtils;
import com.quabelix.com.Utils.KeyboardUtils;
import com.quabelix.com.Utils.Utils;
import com.quabelix.com.View.StatusBarHeightView;
import com.quabelix.com.View.SwitchButton;
import com.quabelix.com.modle.ProvinceBean;
import com.vondear.rxtools.view.RxToast;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;

public class AddAddressActivity extends HoleBaseActivity {
    @BindView(R.id.arrow_back)
    public ImageView arrowBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.addPerson)
    public TextView addPerson;
    @BindView(R.id.rel)
    public RelativeLayout rel;
    @BindView(R.id.top)
    public StatusBarHeightView top;
    @BindView(R.id.recent)
    public View recent;
    @BindView(R.id.shengshi)
    public TextView shengshi;
    @BindView(R.id.add)
    public Button add;
    @BindView(R.id.swic)
    public SwitchButton swic;
    @BindView(R.id.shoujianren)
    public EditText shoujianren;
    @BindView(R.id.Phone)
    public EditText phone;
    @BindView(R.id.adderss_detial)
    public EditText adderssDetial;
    /**
     * Province entries in JSON order; index i here matches index i in options2Items and
     * options3Items, which is how the picker lines up its columns.
     */
    private List<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * For each province, its city names in the order of that province's city list.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * For each province and city, its district names; options3Items.get(i).get(c) belongs to the
     * city options2Items.get(i).get(c).
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Built on the first picker request and reused for later requests.
     */
    private OptionsPickerView pvOptions;
    /**
     * Non-null once the first MSG_LOAD_DATA is handled, so any later load message does not start a
     * second parse.
     */
    private Thread thread;
    /**
     * Message codes handled by mHandler: start loading, parse finished, parse failed.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Written only from handleMessage when MSG_LOAD_SUCCESS arrives; being static, it is shared by
     * every instance of this activity in the process.
     */
    private static boolean isLoaded = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Toast.makeText(AddAddressActivity.this, "Begin Parse Data", Toast.LENGTH_SHORT).show();
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // Once true, taps on the region field open the picker.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    // isLoaded is left unchanged here, so if it is still false the region field
                    // keeps ignoring taps.
                    break;
            }
        }
    };

    /**
     * Checks the name, phone presence, phone format and address detail in that order, shows a
     * toast for the first one that fails and returns false; it returns true only when all four
     * pass. For example, a blank name with a valid phone stops at the first check.
     */
    private boolean Vertify() {
        if (TextUtils.isEmpty(shoujianren.getText())) {
            RxToast.normal("收件人不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone.getText())) {
            RxToast.normal("手机号不能为空");
            return false;
        }
        // Runs only after the emptiness check, so the format test always gets some text.
        if (!Utils.isPhone(phone.getText().toString())) {
            RxToast.normal("请输入正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(adderssDetial.getText())) {
            RxToast.normal("");
            return false;
        }

        return true;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addaddress_act);
        ButterKnife.bind(this);
        // The load request is queued rather than handled inline, so the parse thread starts after
        // onCreate returns.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        //选择城市
        shengshi.setOnClickListener(v -> {
            // Taps made before parsing has finished are ignored.
            if (AddAddressActivity.isLoaded) {
                KeyboardUtils.hideKeyboard(shengshi);
                showPickerView();
            }
        });
        swic.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
            }
        });

        //添加确定
        add.setOnClickListener(v -> {
            Vertify();
        });


        // Each click on the back arrow finishes the activity.
        RxView.clicks(arrowBack)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit throwable) throws Throwable {
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 消息移除
        if (mHandler != null) {
            // Passing null removes every pending message, so a queued load or success message is
            // not handled after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs on the parsing thread. For each province it builds a list of city names and, for each
     * city, a copy of its districts, then appends both so all three lists stay aligned. For
     * example, a province with two cities that have three and one districts adds a two-name city
     * list and an area list shaped [[3 names], [1 name]]. The success message is sent after the
     * loop whatever parseData returned, so a failed parse ends with empty or partial lists and
     * isLoaded still set.
     */
    private void initJsonData() {//解析数据
        /**
         * 关键逻辑在于循环体
         * 循环解析每一级别的item实体类
         */

        /*
         遍历省份(数组存放城市)得到省份
         遍历城市（数组存放区）
         */

        /**
         * 添加省份数据
         */
        String JsonData = FileUtils.getJson(this, "province.json");//获取json文件数据

        ArrayList<ProvinceBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> city = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> area = new ArrayList<>();//该省的所有区（第三极）
            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                city.add(jsonBean.get(i).getCity().get(c).getName());//添加城市

                ArrayList<String> pro_area = new ArrayList<>();
                // addAll copies the bean's district names into a new list owned by options3Items.
                pro_area.addAll(jsonBean.get(i).getCity().get(c).getArea());
                area.add(pro_area);

            }
            //添加城市数据/
            options2Items.add(city);
            options3Items.add(area);
        }

        // Handled on the main thread, where it sets isLoaded.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * The first call builds and styles the picker, hands it the three lists and shows it; later
     * calls only show that same instance again.
     */
    private void showPickerView() {// 弹出选择器
        if (pvOptions != null) pvOptions.show();
        else {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                // The three arguments are the selected index in each column. The text joins the
                // province's picker text, the city name and the district name with no separator,
                // and each part becomes "" when its list is empty. For example, indices (0, 1, 2)
                // give province 0's text, then its city 1, then that city's district 2.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = (options1Items.size() > 0 ?
                            options1Items.get(options1).getPickerViewText() : "")
                            +
                            (options2Items.size() > 0
                                    && options2Items.get(options1).size() > 0 ?
                                    options2Items.get(options1).get(options2) : "")
                            +
                            (options2Items.size() > 0
                                    && options3Items.get(options1).size() > 0
                                    && options3Items.get(options1).get(options2).size() > 0 ?
                                    options3Items.get(options1).get(options2).get(options3) : "");
                    shengshi.setText(tx);
                }
            })
                    .setTitleText("请选择城市")
                    .setTitleBgColor(getResources().getColor(R.color.eee))
                    .setBgColor(getResources().getColor(R.color.hole_background_gree))
                    .setCancelColor(getResources().getColor(R.color.c21))
                    .setTitleColor(getResources().getColor(R.color.c21))
                    .setSubmitColor(getResources().getColor(R.color.home_green))
                    .setDividerColor(getResources().getColor(R.color.eee))
                    .setTextColorCenter(getResources().getColor(R.color.c21))
                    .setContentTextSize(18)
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            // The lists are complete by now because the picker opens only after isLoaded is set.
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        }
    }

    /**
     * Converts each element of the JSON array text into a ProvinceBean with Gson. Any exception,
     * such as invalid JSON, null text or a non-object element (optJSONObject then gives null), is
     * logged and MSG_LOAD_FAILED is posted. The entries parsed before the failure are returned, so
     * the caller gets a possibly empty list and never null.
     */
    public ArrayList<ProvinceBean> parseData(String result) {//Gson 解析
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBean entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

}
