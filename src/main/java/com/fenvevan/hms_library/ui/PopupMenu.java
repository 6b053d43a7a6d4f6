/*
 * A dropdown popup window with four fixed rows, each labelled from the array given to the
 * constructor. The constructor inflates the layout, sets the width to 120 dp, routes taps on all
 * four rows to this class's click handler and fills in their labels. A tap reports the row's enum
 * value and label to the listener, if one is set, and then closes the popup. showLocation anchors
 * the popup below a view of the activity.
 */
package com.fenvevan.hms_library.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.hms_library.R;

/**
  * 描 述：自定义PopupWindow菜单
  */
public class PopupMenu extends PopupWindow implements View.OnClickListener{
    /**
     * Values match rows by position: ITEM1 is the first row and tabs[0], and so on up to ITEM4 and
     * tabs[3].
     */
    public enum MENUITEM{
        ITEM1,
        ITEM2,
        ITEM3,
        ITEM4
    }
    /**
     * Receives the tapped row's enum value and the label at the same index of the items array.
     */
    public interface OnItemClickListener{
        public void onClick(MENUITEM item, String text);
    }

    private Activity activity;
    private View popView;
    /**
     * Holds the array passed in, not a copy, and is read again on each tap, so later changes to it
     * show up in the reported text and the row label.
     */
    private String[] tabs;

    private View v_item1;
    private View v_item2;
    private View v_item3;
    private View v_item4;
    private OnItemClickListener onItemClickListener;

    /**
     * items must hold at least four labels: row N shows items[N-1] and reports it when tapped.
     */
    public PopupMenu(Activity activity, String[] items){
        super(activity);
        this.activity = activity;
        this.tabs = items;

        final LayoutInflater inflater= (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView=inflater.inflate(R.layout.popup_menu, null);

        setContentView(popView);
        // Fixed width of 120 dp converted to pixels; the height follows the content.
        setWidth(dip2px(activity, 120));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
         // A non-null background, even a fully transparent one, lets outside touches and the back
         // key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        v_item1 = popView.findViewById(R.id.ly_item1);
        v_item2 = popView.findViewById(R.id.ly_item2);
        v_item3 = popView.findViewById(R.id.ly_item3);
        v_item4 = popView.findViewById(R.id.ly_item4);

        v_item1.setOnClickListener(this);
        v_item2.setOnClickListener(this);
        v_item3.setOnClickListener(this);
        v_item4.setOnClickListener(this);

        ((TextView) v_item1.findViewById(R.id.tv_about_us)).setText(tabs[0]);
        ((TextView) v_item2.findViewById(R.id.tv_check_update)).setText(tabs[1]);
        ((TextView) v_item3.findViewById(R.id.tv_feedback)).setText(tabs[2]);
        ((TextView) v_item4.findViewById(R.id.tv_configuration)).setText(tabs[3]);
    }
    /**
     * Multiplies by screen density and adds 0.5 before the int cast, which rounds positive values
     * to nearest: 120 dp at density 1.33 gives 159.6 + 0.5 = 160.1, so 160. The cast truncates
     * toward zero, so -6 dp at density 2 gives -12 + 0.5 = -11.5, which becomes -11.
     */
    public int dip2px(Context context, float dpValue){
        final float scale=context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public void onClick(View v) {
        // If v matches none of the four rows, item stays null and text stays empty, and the
        // listener still receives those values.
        MENUITEM item=null;
        String text="";
        // Finds the row by reference comparison with the views stored in the constructor. Each
        // branch also rewrites that row's label from the current array entry.
        if (v == v_item1) {
            item=MENUITEM.ITEM1;
            text = tabs[0];
            TextView tv = v_item1.findViewById(R.id.tv_about_us);
            tv.setText(text);
        } else if (v == v_item2) {
            item=MENUITEM.ITEM2;
            text = tabs[1];
            TextView tv = v_item2.findViewById(R.id.tv_check_update);
            tv.setText(text);
        } else if (v == v_item3) {
            item=MENUITEM.ITEM3;
            text = tabs[2];
            TextView tv = v_item3.findViewById(R.id.tv_feedback);
            tv.setText(text);
        } else if (v == v_item4) {
            item=MENUITEM.ITEM4;
            text = tabs[3];
            TextView tv = v_item4.findViewById(R.id.tv_configuration);
            tv.setText(text);
        }

        if(onItemClickListener != null){
            onItemClickListener.onClick(item, text);
        }
        // Runs after the listener returns, whether or not a listener is set.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the popup below the activity's view with the given id, with no horizontal shift and
     * shifted 6 dp up.
     */
    public void showLocation(int resourId){
        showAsDropDown(activity.findViewById(resourId), dip2px(activity, 0), dip2px(activity, -6));
    }
}
