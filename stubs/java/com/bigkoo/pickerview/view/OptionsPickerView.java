// Stand-in for Android-PickerView's OptionsPickerView: a panel laid over the bottom of the screen with three linked
// columns (a pick in one column refills the next), 取消 and 确定; 确定 hands the picked positions to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's scrolling wheels, each column here is a ListView whose row is picked by
 * tapping it, and the panel opens and closes without the library's slide animation.
 */
public class OptionsPickerView {
    private final OptionsPickerBuilder options;
    private final FrameLayout root;
    private final ListView[] columns = new ListView[3];
    private final int[] picked = new int[3];
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        root = new FrameLayout(options.context);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());
        LinearLayout panel = new LinearLayout(options.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColor);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.addView(text("取消", options.cancelColor, v -> dismiss()));
        TextView title = text(options.titleText, options.titleColor, null);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(text("确定", options.submitColor, v -> {
            dismiss();
            if (options.listener != null) options.listener.onOptionsSelect(picked[0], picked[1], picked[2], v);
        }));
        panel.addView(bar);
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            columns[i] = new ListView(options.context);
            columns[i].setDivider(new ColorDrawable(options.dividerColor));
            columns[i].setDividerHeight(1);
            columns[i].setOnItemClickListener((parent, view, position, id) -> pick(column, position));
            row.addView(columns[i], new LinearLayout.LayoutParams(0, dp(220), 1));
        }
        panel.addView(row);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private int dp(int value) {
        return (int) (value * options.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView text(String text, int color, View.OnClickListener listener) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        if (listener != null) view.setOnClickListener(listener);
        return view;
    }

    /** Options for the three columns; the second and third are indexed by the picks before them and may be null. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items == null ? Collections.emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0, items1);
        pick(0, 0);
    }

    private void pick(int column, int position) {
        picked[column] = position;
        columns[column].setItemChecked(position, true);
        columns[column].invalidateViews();
        if (column == 0) {
            // A column with no data stays shown and empty here, whereas the library hides that
            // column's wheel when its option list is null.
            fill(1, items2 != null && position < items2.size() ? items2.get(position) : null);
            pick(1, 0);
        } else if (column == 1) {
            List<? extends List<?>> cities = items3 != null && picked[0] < items3.size() ? items3.get(picked[0]) : null;
            fill(2, cities != null && position < cities.size() ? cities.get(position) : null);
            pick(2, 0);
        }
    }

    private void fill(int column, List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        columns[column].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        columns[column].setAdapter(new ArrayAdapter<String>(options.context, android.R.layout.simple_list_item_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(options.contentTextSize);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(position == picked[column] ? options.textColorCenter : Color.GRAY);
                return view;
            }
        });
    }

    private ViewGroup host() {
        return options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).findViewById(android.R.id.content);
    }

    public void show() {
        if (root.getParent() == null) host().addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }
}
