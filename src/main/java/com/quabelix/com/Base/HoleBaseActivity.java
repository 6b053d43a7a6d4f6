/*
 * A base for AppCompat screens that has the same soft-key helpers and font-scale reset as
 * HoleActivity. It adds a shared loading dialog, an inflated empty-state view and
 * status/navigation bar setup. onCreate() builds the dialog and the empty view and stores this
 * activity in the static mContext. Subclasses call showBaseDialog() and dismissBaseDialog() around
 * work in progress, and both methods catch their own exceptions and show a toast instead of
 * crashing.
 */
package com.quabelix.com.Base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quabelix.com.InterFace.ILaunchManagerService;
import com.quabelix.com.R;
import com.quabelix.com.Utils.StatusBarUtil;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;

public class HoleBaseActivity extends AppCompatActivity {
    public View mBaseRecycleRKongView;//空布局
    public RxDialog baseDialog; //弹窗类
    /**
     * Static and reassigned in every onCreate(), so it holds the most recently created instance of
     * any subclass, not necessarily the visible one.
     */
    public static Context mContext;//上下文对象
    public Intent intents;
    public ILaunchManagerService launchManagerService;//动态服务类

    /**
     * The system builds activities through this no-argument constructor, so intents and
     * launchManagerService stay null unless other code sets them.
     */
    public HoleBaseActivity() {
    }

    /**
     * Used only when code builds the object itself. It stores the intent and the launch service
     * for the subclass to use.
     */
    public HoleBaseActivity(Intent intents, ILaunchManagerService launchManagerService) {
        this.intents = intents;
        this.launchManagerService = launchManagerService;
    }

    /**
     * Real height minus usable height, as in the worked case 2340 − 2214 = 126 px. It is 0 when
     * the bar is at the side.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getBottomSoftKeysHeight(final Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
//包含虚拟按键在内的高度
        DisplayMetrics metrics1 = new DisplayMetrics();
        display.getRealMetrics(metrics1);
        int h1 = metrics1.heightPixels;

//    不包含虚拟按键的高度
        DisplayMetrics metrics2 = new DisplayMetrics();
        display.getMetrics(metrics2);
        int h2 = metrics2.heightPixels;
        return h1 - h2;

    }

    // 手机下方是否有虚拟按键
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isHaveSoftKey(Activity activity) {
        int screenWidth = 0;
        int screenHeight = 0;
        int realWidth = 0;
        int realHeight = 0;

        Display display = activity.getWindowManager().getDefaultDisplay();//创建对象

        DisplayMetrics metrics = new DisplayMetrics();//创建对象

        display.getRealMetrics(metrics);//获取屏幕信息存入metrics

        realHeight = metrics.heightPixels;//屏幕高度
        realWidth = metrics.widthPixels;//屏幕宽度
        metrics = new DisplayMetrics();//重新创建对象

        display.getMetrics(metrics);

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // A difference in either direction counts, so bottom and side navigation bars are both
        // detected.
        if (realWidth - screenWidth > 0 || realHeight - screenHeight > 0) {
            return true;
        }
        return false;
    }

    /**
     * 关闭dialog对话框
     */
    public void dismissBaseDialog() {
        // A null dialog is skipped. Any exception from dismissing, for instance on an activity
        // that is going away, becomes an error toast.
        try {
            if (baseDialog != null)
                baseDialog.dismiss();
        } catch (Exception e) {
            RxToast.error("dismissBaseDialog() 发生异常");
        }

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any fontScale other than 1 is replaced with the defaults, so text sizes ignore the
        // user's system font setting.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * @方法描述 隐藏底部虚拟按键
     */

    public void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // activity全屏
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    //字体缩放改变时恢复默认配置
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources() first re-applies the default scale before super handles the
        // change.
        if (newConfig.fontScale != 1) {
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before the inflate below, which uses mContext as its context.
        mContext = this;
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // The fallback runs only when the dark status-bar text could not be applied. It sets color
        // 0, which is fully transparent.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0);
        }
        // The content view is adjusted only on devices that report a navigation bar.
        if (StatusBarUtil.NavigationBarUtil.hasNavigationBar(HoleBaseActivity.this)) {
            StatusBarUtil.NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }

        /**
         *  空视图
         */
        mBaseRecycleRKongView = View.inflate(mContext, R.layout.kong_view, null);

        /**
         * 自定义dialog的初始化
         */
        baseDialog = new RxDialog(HoleBaseActivity.this);
        // The dialog is built here but not shown; showBaseDialog() shows it.
        baseDialog.setContentView(R.layout.dialog_loading);

    }

    /**
     * 显示dialog对话框
     */
    public void showBaseDialog() {
        try {
            // Rebuilt on demand in case a subclass set baseDialog to null, so show always has a
            // dialog with the loading layout.
            if (null == baseDialog) {
                baseDialog = new RxDialog(HoleBaseActivity.this);
                baseDialog.setContentView(R.layout.dialog_loading);

            }
            baseDialog.show();
        } catch (Exception e) {
            RxToast.error("showBaseDialog() 发生异常");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
