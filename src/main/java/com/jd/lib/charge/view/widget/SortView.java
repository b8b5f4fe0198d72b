/*
 * Vertical index strip: it draws a list of labels spaced down its height and, while touched,
 * selects the label under the finger. Touch handling compares the raw Y of each event with the top
 * edge and height captured in onSizeChanged. It highlights the chosen label, tells the listener
 * when the selection changes and shows the label's text in the optional tip view. Lifting or
 * cancelling clears the selection, the pressed background and the tip.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class SortView extends View {
    /**
     * Defaults for construction from code; the XML constructor falls back to 0xffff6262 for the
     * default colour and 10 for the size instead.
     */
    private int defaultTextColor = 0xff686868;
    private int pressedTextColor = 0xfff02b2b;
    private int pressedBackgroundColor = 0x15000000;
    /**
     * In dp; initPaint converts it to pixels.
     */
    private int textSize = 20;
    /**
     * -1 means no label is selected.
     */
    private int selectedIndex = -1;
    private OnItemSelectedListener listener;
    private Paint paint = new Paint();
    private TextView tipView;
    private int viewHeight;
    private int viewWidth;
    private int[] location = new int[2];
    private List<String> items = new ArrayList<>();

    public interface OnItemSelectedListener {
        void onItemSelected(String selectedItem);
    }

    public final void setTipView(TextView tipView) {
        this.tipView

                = tipView;
    }

    public final void setItems(List<String> items) {
        // An empty list is ignored and the previous labels stay.
        if (items.size() != 0) {
            this.items = items;
            postInvalidate();
        }
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public SortView(Context context) {
        super(context);
        initPaint();
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before initPaint so that the XML text size reaches the paint.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SortView, 0, 0);
        if (array != null) {
            defaultTextColor = array.getColor(R.styleable.SortView_sort_view_text_color_default, 0xffff6262);
            pressedTextColor = array.getColor(R.styleable.SortView_sort_view_text_color_pressed, 0xfff02b2b);
            pressedBackgroundColor = array.getColor(R.styleable.SortView_sort_view_background_pressed, 0x15000000);
            textSize = array.getInt(R.styleable.SortView_sort_view_text_size, 10);
            array.recycle();
        }

        initPaint();
    }

    private void initPaint() {
        setBackgroundColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFakeBoldText(true);
        paint.setTextSize(DPIUtil.dip2px(textSize));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null || items.size() == 0) {
            return;
        }

        int textCount = items.size();
        if (textCount == 0) {
            return;
        }
        // A 10 dp margin is taken from the height before dividing: with a 420 px height, 10 dp as
        // 20 px and 4 labels, the baselines fall at 100, 200, 300 and 400 px.
        int heiStep = (viewHeight - DPIUtil.dip2px(10.0F)) / textCount;

        for (int i = 0; i < textCount; i++) {
            paint.setColor(i == selectedIndex ? pressedTextColor : defaultTextColor);
            // viewWidth >> 1 centres each label, matching the centred text alignment.
            canvas.drawText(items.get(i), viewWidth >> 1, heiStep * (i + 1), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(pressedBackgroundColor);
                int newSelectedIndex = -1;
                float touchY1 = event.getRawY();
                if (items.size() == 0) {
                    newSelectedIndex = -1;
                } else if (touchY1 <= location[1]) {
                    newSelectedIndex = 0;
                } else if (touchY1 >= (location[1] + viewHeight)) {
                    newSelectedIndex = items.size() - 1;
                } else {
                    // Integer division happens before the float conversion. With height 400 and 4
                    // labels the step is 100, so 250 px below the top selects index 2, while
                    // exactly 200 px lands on a boundary and selects index 1, the label above it.
                    float step = viewHeight / items.size();
                    if ((touchY1 - location[1]) % step == 0) {
                        newSelectedIndex = (int) ((touchY1 - location[1]) / step) - 1;
                    } else {
                        newSelectedIndex = (int) ((touchY1 - location[1]) / step);
                        // The step is truncated, so a touch near the bottom can compute
                        // items.size(): with height 402 and 4 labels, 401 px gives 4, clamped to
                        // 3.
                        if (newSelectedIndex > items.size() - 1) {
                            newSelectedIndex = items.size() - 1;
                        }
                    }
                }
                // The listener hears only changes, but the tip text is refreshed on every down and
                // move.
                if (newSelectedIndex != selectedIndex) {
                    selectedIndex = newSelectedIndex;
                    invalidate();

                    if (listener != null && items != null && items.size() > 0) {
                        listener.onItemSelected(items.get(selectedIndex));
                    }
                }

                if (tipView != null) {
                    tipView.setVisibility(View.VISIBLE);
                    if (items != null && items.size() > 0) {
                        tipView.setText(items.get(selectedIndex));
                    } else {
                        tipView.setText("");
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.TRANSPARENT);
                // Lifting the finger, or a parent taking the gesture, clears the highlight and hides the tip.
                selectedIndex = -1;
                invalidate();

                if (tipView != null) {
                    tipView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }

        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.viewWidth = w;
        this.viewHeight = h;
        // Top edge used for touch mapping; it is refreshed only when the size changes.
        this.getLocationInWindow(location);
    }
}
