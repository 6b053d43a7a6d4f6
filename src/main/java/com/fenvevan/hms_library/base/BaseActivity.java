/*
 * Base activity that locks portrait orientation, wraps each layout in a toolbar and offers shared
 * helpers. onCreate fetches the InputMethodManager used by hideKeyboard, so that method needs
 * onCreate to have run. setContentView(int) builds the toolbar through ToolBarHelper and installs
 * it as the action bar; setActivityTitle depends on that call having happened. The startActivity
 * helpers pass extras under the ARGS key and add FLAG_ACTIVITY_CLEAR_TOP, and the home menu item
 * closes the activity.
 */
package com.fenvevan.hms_library.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvevan.hms_library.util.ToastUtil;
import com.fenvevan.hms_library.util.ToolBarHelper;
import com.example.hms_library.R;

/**
 * 所有Activity的父类
 * 设置转屏策略
 * 使用Toolbar替换ActionBar
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Stays null until setContentView(int) assigns it.
     */
    public Toolbar toolbar;
    /**
     * Key under which startActivity(Class, Bundle) stores the extras bundle; the started activity
     * reads the bundle back with this key.
     */
    public static final String ARGS = "args";

    private ToolBarHelper mToolBarHelper;
    private InputMethodManager manager;

    /**
     * 隐藏输入法
     */
    public void hideKeyboard() {
        // 隐藏键盘
        if (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Without a focused view there is no window token to pass, so nothing is hidden.
            if (getCurrentFocus() == null) {
                return;
            } else {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            return;
        }
    }

    /**
     * 初始化ToolBar
     *
     * @param toolbar
     */
    public void initToolBar(Toolbar toolbar) {
        // The title is cleared so that no default title shows until setActivityTitle sets one.
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.setTitle("");
        Drawable upArrow = getResources().getDrawable(R.drawable.maintab_toolbar_bg);
        // SRC_ATOP keeps the drawable's shape and paints its visible pixels white.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(upArrow);
    }

    public void log(String msg) {
    }


    public void log(String tag, String msg) {
    }

    public void loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The navigation icon set in initToolBar arrives as android.R.id.home, and returning
            // true marks the event as handled.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent() calls return it instead of the one that
        // first created the activity.
        setIntent(intent);
    }

    /**
     * 设置Toolbar标题
     *
     * @param title
     */
    public void setActivityTitle(String title) {
        // Requires setContentView(int) to have run, since that is where toolbar is assigned.
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    public void toast(CharSequence text) {
        // A null text throws NullPointerException at toString before ToastUtil is reached.
        ToastUtil.getInstance(getApplicationContext(), text.toString());
    }

    public void toast(int resId) {
    }

    /**
     * 启动Activity
     *
     * @param cls
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 启动Activity
     *
     * @param cls
     * @param extras
     */
    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // If the target activity is already in the task, the activities above it are finished and
        // it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (null != extras) {
            intent.putExtra(ARGS, extras);
        }
        startActivity(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        mToolBarHelper = new ToolBarHelper(this, layoutResID);
        toolbar = mToolBarHelper.getToolBar();
        // Calls the View overload with the helper's wrapped layout, so this override is not
        // re-entered.
        setContentView(mToolBarHelper.getContentView());
        initToolBar(toolbar);
        // initToolBar runs before the toolbar becomes the support action bar.
        setSupportActionBar(toolbar);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
