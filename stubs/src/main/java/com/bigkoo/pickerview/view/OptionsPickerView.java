// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): a bottom panel with
// 取消 / 确定 and a scrolling list of the first column's items (one row checked, the first at the start);
// 确定 hands the checked index to OnOptionsSelectListener.onOptionsSelect and closes. Only the first
// column is shown (the second and third are passed as null here), so options2 and options3 are always 0.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1Items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * options2Items and options3Items are ignored, unlike the library, which shows them as linked
     * second and third wheels.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items == null ? new ArrayList<>() : options1Items;
        selected = 0;
    }

    @Override
    View createPanel() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44), Gravity.START | Gravity.CENTER_VERTICAL));
        TextView submit = barButton("确定");
        submit.setOnClickListener(v -> {
            int picked = selected;
            dismiss();
            if (listener != null && picked < options1Items.size()) {
                listener.onOptionsSelect(picked, 0, 0, v);
            }
        });
        bar.addView(submit, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44), Gravity.END | Gravity.CENTER_VERTICAL));
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        List<CheckedTextView> rowViews = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            CheckedTextView row = new CheckedTextView(context);
            row.setText(String.valueOf(options1Items.get(i)));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.setGravity(Gravity.CENTER);
            int index = i;
            row.setOnClickListener(v -> {
                selected = index;
                markSelected(rowViews);
            });
            rowViews.add(row);
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        }
        markSelected(rowViews);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(options1Items.size(), 5) * dp(44)));
        return panel;
    }

    private void markSelected(List<CheckedTextView> rowViews) {
        for (int i = 0; i < rowViews.size(); i++) {
            rowViews.get(i).setChecked(i == selected);
            rowViews.get(i).setTextColor(Color.parseColor(i == selected ? "#2a2a2a" : "#a8a8a8"));
        }
    }

    private TextView barButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setTextColor(Color.parseColor("#057dff"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
