// Stand-in for vcedittext (com.jkb.vcedittext): an EditText taking a fixed number of figures
// (attribute "figures" when the app declares it, else 4), drawn one per cell over an underline;
// reports each change and calls onInputCompleted once all figures are typed.
package com.jkb.vcedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeEditText extends EditText implements VerificationAction {
    private int figures = 4;
    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        int figuresAttr = context.getResources().getIdentifier("figures", "attr", context.getPackageName());
        if (attrs != null && figuresAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{figuresAttr});
            figures = Math.max(1, a.getInt(0, figures));
            a.recycle();
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        setSingleLine(true);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        linePaint.setStrokeWidth(2 * density);
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (listener == null) {
            return;
        }
        listener.onVerCodeChanged(s, start, before, count);
        if (s.length() == figures) {
            listener.onInputCompleted(s);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        // Margin, line height and line colors are fixed here; the vcedittext library reads them
        // from its verCodeMargin, bottomLineHeight and bottom-line color attributes.
        float margin = 8 * density;
        float cell = (width - margin * (figures - 1)) / figures;
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        CharSequence text = getText();
        for (int i = 0; i < figures; i++) {
            float x = left + i * (cell + margin);
            linePaint.setColor(i == text.length() && isFocused() ? getCurrentTextColor() : Color.LTGRAY);
            canvas.drawLine(x, bottom, x + cell, bottom, linePaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, x + cell / 2, baseline, textPaint);
            }
        }
    }
}
