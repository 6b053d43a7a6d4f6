/*
 * A SwipeRefreshLayout that can show its refresh indicator from code. autoRefresh reads the
 * private mCircleView field of SwipeRefreshLayout through reflection and makes it visible. It then
 * calls the private two-argument setRefreshing with true, true. Any reflection failure is printed
 * and stops the rest; if the field is found but the method is not, the circle is left visible.
 */
package com.fenvevan.hms_library.ui.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    public AutoSwipeRefreshLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public void autoRefresh() {
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            field.setAccessible(true);
            View progress = (View) field.get(this);
            progress.setVisibility(View.VISIBLE);

            Method method = SwipeRefreshLayout.class.getDeclaredMethod("setRefreshing", boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(this, true, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
