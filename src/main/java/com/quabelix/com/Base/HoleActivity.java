/*
 * A base activity that ignores the system font scale and sets up a translucent status bar when it
 * is created. getResources() puts the default configuration back whenever fontScale is not 1, and
 * onConfigurationChanged() calls it so that a font-size change made while the activity is running
 * is undone too. The static helpers compare the display's real size with its usable size to find
 * the soft navigation keys. hideBottomUIMenu() is for subclasses to call when they want full
 * screen.
 */
package com.quabelix.com.Base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.annotation.Nullable;

import com.quabelix.com.Utils.StatusBarUtil;

/**
 * activity基类，用于获取导航栏高度
 */

public class HoleActivity extends Activity {
    public String name = "hole";

    /**
     * The result is real height minus usable height. For example, with 2340 px real and 2214 px
     * usable it returns 126. In landscape the keys may sit at one side, which leaves the heights
     * equal and gives 0.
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

        // Both dimensions are checked, so keys placed at the side (width differs) count as well as
        // keys at the bottom (height differs).
        if (realWidth - screenWidth > 0 || realHeight - screenHeight > 0) {
            return true;
        }
        return false;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // setToDefaults() gives a configuration whose fontScale is 1. A user setting of, say, 1.3
        // is replaced on every call until the scale reads 1 again, so sp-sized text keeps its
        // designed size.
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
        // The reset runs before super so the override is already applied when the framework passes
        // the new configuration on.
        if (newConfig.fontScale != 1) {
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The status bar setup runs after super.onCreate(). A subclass that overrides onCreate
        // must call super to get it.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
