/*
 * The application entry point. onCreate() sets the global context and crash hook, then opens the
 * "SP" preferences and hands them to the chat and config helpers. It starts the third-party SDKs
 * only once the "isagree" flag is true. A static main-thread Handler delays the set, get and
 * delete calls for the push alias, and initializeSDK() schedules them from the stored login state.
 * A lifecycle callback keeps currentActivity pointed at the last resumed activity, and
 * showdialog() uses that activity to show the forced-logout prompt and open the login screen.
 */
package com.quabelix.com.Base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvevan.hms_library.util.ConfigUrlUtils;
import com.hyphenate.chatdemo.DemoApplication;
import com.hyphenate.chatdemo.DemoHelper;
import com.hyphenate.chatdemo.common.interfaceOrImplement.UserActivityLifecycleCallbacks;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.quabelix.com.Activity.LoginAct;
import com.quabelix.com.MainActivity;
import com.quabelix.com.Utils.CrashHookImpl;
import com.quabelix.com.modle.ConstantViewMolde;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogSure;

public class Myapplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static final String CLASSNAME = "classname";

    /**
     * These sequence numbers go to the push SDK with each alias call, so the matching result
     * callback can tell whether it answers a set (1001), delete (1002) or get (1003).
     */
    public static int DELETE_JPUSH_ALIAS_SEQUENCE = 1002;
    public static int SET_JPUSH_ALIAS_SEQUENCE = 1001;
    public final static int GET_JPUSH_ALIAS = 1003;
    private static final int MSG_GET_ALIAS = 102;
    public static final int MSG_SET_ALIAS = 101;
    public static final int MSG_DET_ALIAS = 103;
    public static final String KEY_MSG = "MESSAGE";

    public static final String OKHTTP_SET_NO_PROXY_AND_HTTP_LOG = "OKHTTP_SET_NO_PROXY_AND_HTTP_LOG";

    public static String TAG = "Myapplication";
    public static String IGNORE_APP_VERSION_CODE = "ignore_app_version_code";

    /**
     * Passed to DemoApplication.setApplication() in onCreate() together with the preferences.
     */
    private UserActivityLifecycleCallbacks mLifecycleCallbacks = new UserActivityLifecycleCallbacks();
    public static final String KEY_JPUSH_SET_ALIAS_SUCESS = "jpush_set_alias_sucess";
    public static final String SHARED_NAME = "SP";
    //当前处于前台的activity
    public static Activity currentActivity;
    //全局上下文对象
    public static Context mcontext;
    //sp存储对象
    public static SharedPreferences.Editor editor;
    /**
     * Assigned in onCreate() before anything reads it, so initializeSDK() needs onCreate() to have
     * run first.
     */
    public static SharedPreferences sp;


    //处理极光alias的设置、查询和删除
    public static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler is bound to the Looper of the thread that initializes the
            // class. Each what code maps to exactly one push call that uses mcontext.
            switch (msg.what) {
                case MSG_SET_ALIAS: {

                    // obj is the alias string that setAlias() put into the message.
                    JPushInterface.setAlias(mcontext, SET_JPUSH_ALIAS_SEQUENCE, (String) msg.obj);
                }
                break;

                case MSG_GET_ALIAS: {
                    JPushInterface.getAlias(mcontext, GET_JPUSH_ALIAS);

                }
                break;

                case MSG_DET_ALIAS: {
                    JPushInterface.deleteAlias(mcontext, DELETE_JPUSH_ALIAS_SEQUENCE);

                }
                break;
                default:
                    break;
            }
        }
    };

    //设置极光推送的alias延时
    public static void setAlias(String alias, int time) {
        // A null or empty alias is dropped, so no set request is queued.
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        // time is in milliseconds. The call from initializeSDK() passes 10 * 1000, which waits 10
        // seconds.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), time);
    }

    //解绑极光的代码
    public static void deleteAlias(int time) {
        // Unlike setAlias() this has no argument to check, so every call queues a delete.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DET_ALIAS), time);
    }

    //三方库初始化代码
    public static void initializeSDK() {
        // Everything here reads mcontext and sp, so they must be set first. onCreate() calls this
        // only after the user has agreed.
        MMKV.initialize(mcontext);
        CrashReport.initCrashReport(mcontext, "YOUR_BUGLY_APP_ID", true);
        //授权只采集APP的运营数据收集
        JCollectionAuth.setAuth(mcontext, true);

        DemoHelper.getInstance().init(mcontext);
        //初始化极光
        JPushInterface.init(mcontext);
        //开启极光日志
        JPushInterface.setDebugMode(true);
        //hot fix
        SophixManager.getInstance().queryAndLoadNewPatch();


        // The push listener is registered only in the main process, so secondary processes that
        // create the Application skip it.
        if (EaseUI.getInstance().isMainProcess(mcontext)) { //判断是主进程才进行初始化
            EMPushHelper.getInstance().setPushListener(new PushListener() {
                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    Log.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
                }
                @Override
                public void onBindTokenSuccess(EMPushType emPushType, String s) {
                }
            });
        }

        Log.e(TAG, "ConstantViewMolde.Companion.IsLogin()=" + ConstantViewMolde.Companion.IsLogin() + " jpush_set_alias_sucess =" + sp.getBoolean(KEY_JPUSH_SET_ALIAS_SUCESS, false));
        //如果已经登陆且没有设置别名，就先设置一次alias值
        if (ConstantViewMolde.Companion.IsLogin() && !sp.getBoolean(KEY_JPUSH_SET_ALIAS_SUCESS, false)) {
            setAlias(ConstantViewMolde.Companion.getUser().getAccount(), 10 * 1000);
        }
        //已登录且已设置过alias时，20秒后查询极光的alias是否仍存在
        if (ConstantViewMolde.Companion.isLogin() && sp.getBoolean(KEY_JPUSH_SET_ALIAS_SUCESS, false)) {
            // For a logged-in user whose flag is already true, the alias is only queried after 20
            // s rather than set again.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_GET_ALIAS), 20 * 1000);
            Log.e(TAG, "getUser().getAccount()=" + ConstantViewMolde.Companion.getUser().getAccount());
        }
        Log.e(TAG, JPushInterface.getRegistrationID(mcontext));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the crash handler, the Handler and initializeSDK() all use this
        // context.
        mcontext = getApplicationContext();
        registerActivityLifecycleCallbacks();
        //安装崩溃拦截
        CrashHookImpl.getInstance().hook();
        //设置监听，拦截崩溃情况
        CrashHookImpl.getInstance().addCutOffExceptionHandler((thread, ex) -> {
            try {
                //拦截器，尝试拦截闪退
                //重新启动MainActivity
                Intent intent = new Intent(mcontext.getApplicationContext(), MainActivity.class);
                // NEW_TASK is required to start an activity from an application context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mcontext.startActivity(intent);
                // After MainActivity is launched the current process is killed, so the new screen
                // starts in a fresh process.
                android.os.Process.killProcess(android.os.Process.myPid());
                //退出整个程序
                System.exit(0);
                return true;
            } catch (Exception e) {
                // If the restart itself fails, the handler logs the error, asks the user to
                // restart and returns false.
                Log.e("HplJuMin", "异常：" + e.getMessage());
                RxToast.normal("请重启app重试");
                return false;
            }
        });
        // sp and editor are assigned in one expression. sp must exist before the two setSp-style
        // calls and before initializeSDK() reads it.
        editor = (sp = getSharedPreferences(SHARED_NAME, MODE_PRIVATE)).edit();
        DemoApplication.setApplication(this, mLifecycleCallbacks, sp);
        ConfigUrlUtils.setSp(sp);
        // The flag defaults to false, so on a first launch none of the SDKs start.
        if (sp.getBoolean("isagree", false)) {
            MMKV.initialize(mcontext);
            initializeSDK();
        } else {
            // Without consent the push SDK is told not to collect data.
            JCollectionAuth.setAuth(mcontext, false);
        }

        //初始化rxtool
        RxTool.init(mcontext);

        // RxTool and ARouter are initialized whether or not the user has agreed.
        ARouter.init(this);
    }


    /**
     * This no-argument overload calls the framework's one-argument version with an anonymous
     * callback. The Application's own callback methods below are empty.
     */
    private void registerActivityLifecycleCallbacks() {
        //监听当前界面
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

                // Nothing clears this on pause or destroy, so it keeps the last resumed activity
                // even after that activity has finished.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {


            }
        });
    }

    public static void onPrivacyPolicyAgreed() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static void showdialog() {

        try {
            // The dialog is attached to currentActivity, so a screen must have been resumed before
            // this runs.
            final RxDialogSure dialog = new RxDialogSure(currentActivity);
            dialog.setTitle("下线通知");
            dialog.setContent("同一账号已在其它设备登录，您被迫下线，请重新登录");
            dialog.getContentView().setGravity(Gravity.LEFT);

            dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            dialog.getContentView().setTextColor(Color.parseColor("#050505"));

            dialog.getSureView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dialog.getSureView().setTextColor(Color.parseColor("#376FE9"));

            dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dialog.getTitleView().setTextColor(Color.parseColor("#050505"));

            dialog.setSure("去登录");
            // Because the dialog cannot be cancelled, the user must press the login button to
            // dismiss it.
            dialog.setCancelable(false);
            dialog.show();

            dialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The login screen is started from the same activity that shows the dialog.
                    Intent intent = new Intent(currentActivity, LoginAct.class);
                    currentActivity.startActivity(intent);
                }
            });

        } catch (Exception e) {
            // If building or showing the dialog throws, the same message appears as a long toast
            // and the login screen opens directly.
            RxToast.error("同一账号已在其它设备登录，您被迫下线，请重新登录", Toast.LENGTH_LONG);
            Intent intent = new Intent(currentActivity, LoginAct.class);
            currentActivity.startActivity(intent);
        }

    }
}
