/*
 * Reads the newest reading from a glucose meter tag scanned over NFC and lets the user forward it
 * to another app as a broadcast. The launching or new intent goes to onNewIntent, which starts
 * GetGlucometerDataByDTag only for an NfcA tag. That task talks to the tag off the UI thread, sets
 * the meter's clock if it has drifted, picks the last stored record and builds a result string and
 * testTime. sendMsg then shows the reading and reveals the upload button, whose click broadcasts
 * the value, the spinner index and testTime.
 */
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

    /**
     * Tag from the latest intent, read by the background task when it opens the NfcA connection.
     */
    private Tag mTag;
    private String mAction;
    private TextView title;
    /**
     * Written by doInBackground on a worker thread and read by the upload click handler once a
     * reading is shown.
     */
    private String testTime;
    private ImageView iconView;
    private TextView msgshow;
    private Button updata;
    private Button cancle;
    /**
     * Entries for the spinner; only the chosen index reaches the broadcast, through type.
     */
    private static final String[] timeOptions = {"", "", "", "", "", "", "", ""};
    private Spinner time_sp;
    private ArrayAdapter<String> adapter;
    /**
     * Spinner position, sent as the "time" extra in decimal text, for example "3".
     */
    private int type=0;


    /**
     * Must run before any sendMsg call, since sendMsg writes to the views found here.
     */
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                type = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The icon and upload button stay hidden until sendMsg receives a non-blank reading.
        iconView.setVisibility(View.GONE);
        updata.setVisibility(View.GONE);
        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("","");
                Intent intent = new Intent("Record");
                // setPackage limits delivery of the broadcast to receivers in this one package.
                intent.setPackage("com.homeclientz.com");


                // Sends the part of the displayed text between its first and second ':'.
                intent.putExtra("Record", msgshow.getText().toString().split(":")[1]);
                intent.putExtra("time",type+"");
                intent.putExtra("testTime", testTime);
                sendBroadcast(intent);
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

        // Handles the launching intent the same way as later ones, so a scan that started the
        // activity is read at once.
        onNewIntent(getIntent());
    }

    /**
     * Pads to two digits, for example 7 gives "07" and 12 gives "12"; the two branches cover every
     * int, so "00" is always replaced.
     */
    private String format(int num) {
        String padded="00";
        if(num<10){
            padded = "0" +String.valueOf(num);
        }else if(num >= 10){
            padded = String.valueOf(num);
        }
        return padded;
    }

    @SuppressLint("SimpleDateFormat")
    private byte[] getTimeArray(){
        SimpleDateFormat sdf =new SimpleDateFormat("MMddHHmmyy");
        String time = sdf.format(System.currentTimeMillis());
        String month = time.substring(0,2);
        String day = time.substring(2,4);
        String hour = time.substring(4,6);
        String minute = time.substring(6,8);
        String year = time.substring(8);
        return new byte[]{Byte.parseByte(month),Byte.parseByte(day),
                Byte.parseByte(hour),Byte.parseByte(minute),Byte.parseByte(year)};
    }

    public class GetGlucometerDataByDTag extends AsyncTask<Void, Void, String> {

        /**
         * Private, so only code in RecordActivity creates the task; it reads and writes the outer
         * mTag and testTime.
         */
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
                // The response to this second exchange is the block that holds the meter clock at
                // bytes 16 to 20 and the record count at bytes 21 and 22.
                byte[] info = nfcA.transceive(new byte[0]);

                // SimpleDateFormat also parses unpadded fields, so a minute built as "5" still
                // parses.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                int year = NfcUtils.oneByteToInt(info[16]) + 2000;
                int month = NfcUtils.oneByteToInt(info[17]);
                int day = NfcUtils.oneByteToInt(info[18]);
                int hour = NfcUtils.oneByteToInt(info[19]);
                int minute = NfcUtils.oneByteToInt(info[20]);
                Date deviceTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute);

                Date now = new Date(System.currentTimeMillis());

                Calendar nowCalendar = Calendar.getInstance();
                Calendar deviceCalendar = Calendar.getInstance();
                nowCalendar.setTime(now);
                deviceCalendar.setTime(deviceTime);

                //设备时间与当前时间相差超过1分钟时校时
                if (Math.abs(((int) (nowCalendar.getTimeInMillis() - deviceCalendar.getTimeInMillis()))) > 1 * 60 * 1000) {
                    // The five time bytes go at positions 19 to 23 of the command, right after the
                    // fixed prefix.
                    byte[] timeBytes = getTimeArray();
                    byte[] setTimeCommand = new byte[]{(byte) 0xb3, 0x33, 0x08, 0x43
                            , 0x10, 0x11, 0x22, 0x33
                            , 0x44, 0x55, 0x66, 0x01
                            , 0x00, 0x0b, 0x02, 0x08
                            , 0x02, 0x41, 0x00
                            , timeBytes[0]
                            , timeBytes[1]
                            , timeBytes[2]
                            , timeBytes[3]
                            , timeBytes[4]
                            , 0, 0, 0, 0, 0, 0, 0, 0
                            , 0, 0, 0, 0, 0, 0, 0, 0
                            , 0, 0, 0, 0, 0, 0, 0, 0
                            , 0, 0, 0, (byte) 0xaa};
                    nfcA.transceive(setTimeCommand);
                }

                getByte = new byte[16];
                System.arraycopy(info, 30, getByte, 0, 16);

                // Number of stored records, built from bytes 21 and 22 through
                // NfcUtils.bytesToInt.
                int recordCount = NfcUtils.bytesToInt(new byte[]{0, 0, info[21], info[22]}, 0);

                // Records come six to a page. For 14 records: fullPages 2, restCount 2, pageCount
                // 3, lastPage 2. For 12 records: fullPages 2, restCount 0, pageCount 2, lastPage
                // 1.
                int fullPages = recordCount / 6;
                int restCount = recordCount % 6;

                int pageCount = fullPages + (restCount > 0 ? 1 : 0);
                int lastPage = pageCount - 1;//第几页

                int recordsBefore = lastPage * 6;

                int startRecord = recordsBefore + 1;
                int endRecord = recordsBefore + 6;
                int startHigh = startRecord / 256;
                int startLow = startRecord % 256;
                int endHigh = endRecord / 256;
                int endLow = endRecord % 256;

                //最后一页不满6条时修正结束地址
                if (lastPage == fullPages) {
                    if (restCount > 0) {
                        int correctedEnd = startRecord + restCount;
                        endHigh = correctedEnd / 256;
                        endLow = correctedEnd % 256;
                    }
                }

                // Page the newest record is read from.
                byte[] page = nfcA.transceive(new byte[0]);

                //最后一页的记录条数，取其中最后一条
                int recordsOnPage = (lastPage == fullPages && restCount > 0) ? restCount : 6;
                int lastRecord = recordsOnPage - 1;
                // Each record is 8 bytes, starting at offset 14. For 14 records, recordsOnPage is
                // 2, lastRecord 1 and the offset 22. For 12 records, lastPage is not fullPages, so
                // all six count and the offset is 54.
                int lastRecordOffset = lastRecord * 8 + 14;

                byte[] yearBytes = new byte[4];
                yearBytes[0] = 0;
                yearBytes[1] = 0;
                yearBytes[2] = 0;
                // Record layout from the offset: year, month, day, hour and minute in one byte
                // each, glucose in two bytes, temperature in one.
                yearBytes[3] = page[lastRecordOffset];

                int recordYear = NfcUtils.bytesToInt(yearBytes, 0);
                int recordMonth = NfcUtils.bytesToInt(new byte[]{0, 0, 0, page[lastRecordOffset + 1]}, 0);
                int recordDay = NfcUtils.bytesToInt(new byte[]{0, 0, 0, page[lastRecordOffset + 2]}, 0);
                int recordHour = NfcUtils.bytesToInt(new byte[]{0, 0, 0, page[lastRecordOffset + 3]}, 0);
                int recordMinute = NfcUtils.bytesToInt(new byte[]{0, 0, 0, page[lastRecordOffset + 4]}, 0);
                int glucose = NfcUtils.bytesToInt(new byte[]{0, 0, page[lastRecordOffset + 5], page[lastRecordOffset + 6]}, 0);
                int recordTemp = NfcUtils.bytesToInt(new byte[]{0, 0, 0, page[lastRecordOffset + 7]}, 0);


                // The stored year is a two-digit value; "20" is put in front as text.
                String yearText = "20" + recordYear;

                String monthText = format(recordMonth);

                String dayText = format(recordDay);

                // Hour and minute are not padded like month and day, so hour 9 and minute 5 give
                // "9:5:00".
                String hourText = recordHour + "";

                // Converted glucose and the temperature, joined by a dashed separator.
                result = NfcUtils.sugarChange(glucose) + "------>>" + recordTemp;
            testTime = yearText + "-" + monthText + "-" + dayText + " " + hourText + ":" + recordMinute +":00";
                Log.d("",testTime);

            } catch (Exception e) {
                // Any failure leaves result null, and that null is what onPostExecute hands to
                // sendMsg.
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
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so sendMsg may change views here.
            sendMsg(result);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

        mAction = intent.getAction();
        // The tag is read before the action check, so any intent replaces the previous tag.
        mTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (mTag == null) {
            // A missing tag is passed on as the text "null".
            sendMsg("null");
        } else if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(mAction) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(mAction)) {
            String[] techList = mTag.getTechList();
            boolean hasNfcA = false;
            for (String tech : techList) {
                if (tech.equals(NfcA.class.getName())) {
                    hasNfcA = true;
                    break;
                }
            }

            if (hasNfcA) {
                // Starts the read only for NDEF or tech discovery with NfcA in the tech list; any
                // other intent does nothing more.
                new GetGlucometerDataByDTag().execute();
            }
        }
    }

    /**
     * Updates the screen for a result. A blank message shows a fixed notice and hides the spinner,
     * icon and upload button. Otherwise it shows the reading and reveals them.
     */
    public void sendMsg(String msg) {
        if (StringUtils.isBlank(msg)) {
            Log.d("", "2");
            title.setText("");
            msgshow.setText("\u6570\u636e\u6ca1\u6709\u83b7\u53d6\u6210\u529f\u8bf7\u91cd\u8bd5!");
            time_sp.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            updata.setVisibility(View.GONE);
            // Also turned off as clickable, so the hidden button cannot send an old reading.
            updata.setClickable(false);
        } else {
            Log.d("", "3");
            title.setText("");
            // Keeps only the text before the first '-', so the separator and temperature added in
            // doInBackground are not shown.
            msgshow.setText("" + msg.split("-")[0]);
            iconView.setVisibility(View.VISIBLE);
            updata.setVisibility(View.VISIBLE);
            time_sp.setVisibility(View.VISIBLE);
            updata.setClickable(true);
        }
    }
}
