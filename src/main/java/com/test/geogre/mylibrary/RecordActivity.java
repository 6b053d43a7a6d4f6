package com.test.geogre.mylibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.test.geogre.mylibrary.utils.NfcUtils;
import com.test.geogre.mylibrary.utils.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RecordActivity extends Activity {

    private Tag mTag;
    private String mAction;
    private TextView title;
    private String testTime;
    private ImageView iconView;
    private TextView msgshow;
    private Button updata;
    private Button cancle;
    private static final String[] timeOptions = {"", "", "", "", "", "", "", ""};
    private Spinner time_sp;
    private ArrayAdapter<String> adapter;
    private int type=0;


    public void initView() {
        title = findViewById(R.id.activity_tv_title);
        iconView = findViewById(R.id.activity_btn_iv);
        msgshow = findViewById(R.id.activity_tv_record);
        updata = findViewById(R.id.activity_btn_updata);
        cancle = findViewById(R.id.activity_btn_cancle);
        time_sp = findViewById(R.id.activity_tv_Spinner);
        adapter = new ArrayAdapter<String>(this, R.layout.simple_item_text, R.id.tv_pop, timeOptions);
        time_sp.setAdapter(adapter);
        time_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                type = i;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        iconView.setVisibility(View.GONE);
        updata.setVisibility(View.GONE);
        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("","");
                Intent i = new Intent("Record");
                i.setPackage("com.homeclientz.com");


                i.putExtra("Record", msgshow.getText().toString().split(":")[1]);
                i.putExtra("time",type+"");
                i.putExtra("testTime", testTime);
                sendBroadcast(i);
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_record);
        initView();

        onNewIntent(getIntent());
    }

    private String format(int num) {
        String a="00";
        if(num<10){
            a = "0" +String.valueOf(num);
        }else if(num >= 10){
            a = String.valueOf(num);
        }
        return a;
    }

    @SuppressLint("SimpleDateFormat")
    private byte[] getTimeArray(){
        SimpleDateFormat sdf =new SimpleDateFormat("MMddHHmmyy");
        String time = sdf.format(System.currentTimeMillis());
        String month = time.substring(0,2);
        String day = time.substring(2,4);
        String hour = time.substring(4,6);
        String minue = time.substring(6,8);
        String year = time.substring(8);
        return new byte[]{Byte.parseByte(month),Byte.parseByte(day),
                Byte.parseByte(hour),Byte.parseByte(minue),Byte.parseByte(year)};
    }

    public class GetGlucometerDataByDTag extends AsyncTask<Void, Void, String> {

        private GetGlucometerDataByDTag() {
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public String doInBackground(Void... voids) {
            NfcA nfcA = NfcA.get(mTag);
            String result = null;
            byte[] getByte;
            try {
                //调用NfcA的connect()建立连接
                nfcA.connect();
                nfcA.transceive(new byte[0]);
                byte[] bb2 = nfcA.transceive(new byte[0]);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                int year = NfcUtils.oneByteToInt(bb2[16]) + 2000;
                int month = NfcUtils.oneByteToInt(bb2[17]);
                int day = NfcUtils.oneByteToInt(bb2[18]);
                int hour = NfcUtils.oneByteToInt(bb2[19]);
                int minute = NfcUtils.oneByteToInt(bb2[20]);
                Date endTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute);

                Date startTimed = new Date(System.currentTimeMillis());

                Calendar a = Calendar.getInstance();
                Calendar b = Calendar.getInstance();
                a.setTime(startTimed);
                b.setTime(endTime);

                //设备时间与当前时间相差超过1分钟时校时
                if (Math.abs(((int) (a.getTimeInMillis() - b.getTimeInMillis()))) > 1 * 60 * 1000) {
                    byte[] aa666 = getTimeArray();
                    byte[] bb5 = new byte[]{(byte) 0xb3, 0x33, 0x08, 0x43
                            , 0x10, 0x11, 0x22, 0x33
                            , 0x44, 0x55, 0x66, 0x01
                            , 0x00, 0x0b, 0x02, 0x08
                            , 0x02, 0x41, 0x00
                            , aa666[0]
                            , aa666[1]
                            , aa666[2]
                            , aa666[3]
                            , aa666[4]
                            , 0, 0, 0, 0, 0, 0, 0, 0
                            , 0, 0, 0, 0, 0, 0, 0, 0
                            , 0, 0, 0, 0, 0, 0, 0, 0
                            , 0, 0, 0, (byte) 0xaa};
                    nfcA.transceive(bb5);
                }

                getByte = new byte[16];
                System.arraycopy(bb2, 30, getByte, 0, 16);

                int countt = NfcUtils.bytesToInt(new byte[]{0, 0, bb2[21], bb2[22]}, 0);

                int cp1 = countt / 6;
                int cp2 = countt % 6;

                int maxp = cp1 + (cp2 > 0 ? 1 : 0);
                int indexp = maxp - 1;//第几页

                int mz = indexp * 6;

                int ss = mz + 1;
                int sse = mz + 6;
                int ssh = ss / 256;
                int ssl = ss % 256;
                int sseh = sse / 256;
                int ssel = sse % 256;

                //最后一页不满6条时修正结束地址
                if (indexp == cp1) {
                    if (cp2 > 0) {
                        int xmze = ss + cp2;
                        sseh = xmze / 256;
                        ssel = xmze % 256;
                    }
                }

                byte[] bb6 = nfcA.transceive(new byte[0]);

                //最后一页的记录条数，取其中最后一条
                int m = (indexp == cp1 && cp2 > 0) ? cp2 : 6;
                int mx = m - 1;
                int mxf = mx * 8 + 14;

                byte[] bb71 = new byte[4];
                bb71[0] = 0;
                bb71[1] = 0;
                bb71[2] = 0;
                bb71[3] = bb6[mxf];

                int bb72_time_y = NfcUtils.bytesToInt(bb71, 0);
                int bb72_time_m = NfcUtils.bytesToInt(new byte[]{0, 0, 0, bb6[mxf + 1]}, 0);
                int bb72_time_d = NfcUtils.bytesToInt(new byte[]{0, 0, 0, bb6[mxf + 2]}, 0);
                int bb72_time_h = NfcUtils.bytesToInt(new byte[]{0, 0, 0, bb6[mxf + 3]}, 0);
                int bb72_time_min = NfcUtils.bytesToInt(new byte[]{0, 0, 0, bb6[mxf + 4]}, 0);
                int y71y = NfcUtils.bytesToInt(new byte[]{0, 0, bb6[mxf + 5], bb6[mxf + 6]}, 0);
                int bb71_temp = NfcUtils.bytesToInt(new byte[]{0, 0, 0, bb6[mxf + 7]}, 0);


                String bb71_y = "20" + bb72_time_y;

                String bb71_month = format(bb72_time_m);

                String bb71_d = format(bb72_time_d);

                String bb71_h = bb72_time_h + "";

                result = NfcUtils.sugarChange(y71y) + "------>>" + bb71_temp;
            testTime = bb71_y + "-" + bb71_month + "-" + bb71_d + " " + bb71_h + ":" + bb72_time_min +":00";
                Log.d("",testTime);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //调用NfcA的close(),关闭连接
                if (nfcA != null) {
                    try {
                        nfcA.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            sendMsg(s);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

        mAction = intent.getAction();
        mTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (mTag == null) {
            sendMsg("null");
        } else if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(mAction) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(mAction)) {
            String[] techList = mTag.getTechList();
            boolean bb = false;
            for (String tech : techList) {
                if (tech.equals(NfcA.class.getName())) {
                    bb = true;
                    break;
                }
            }

            if (bb) {
                new GetGlucometerDataByDTag().execute();
            }
        }
    }

    public void sendMsg(String msg) {
        if (StringUtils.isBlank(msg)) {
            Log.d("", "2");
            title.setText("");
            msgshow.setText("\u6570\u636e\u6ca1\u6709\u83b7\u53d6\u6210\u529f\u8bf7\u91cd\u8bd5!");
            time_sp.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            updata.setVisibility(View.GONE);
            updata.setClickable(false);
        } else {
            Log.d("", "3");
            title.setText("");
            msgshow.setText("" + msg.split("-")[0]);
            iconView.setVisibility(View.VISIBLE);
            updata.setVisibility(View.VISIBLE);
            time_sp.setVisibility(View.VISIBLE);
            updata.setClickable(true);
        }
    }
}
