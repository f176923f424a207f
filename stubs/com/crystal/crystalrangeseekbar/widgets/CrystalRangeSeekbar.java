// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar): that library is not served by
// any registry this build can reach. A plain View with two thumbs over [0, max], dragged by touch,
// reporting the selected pair as whole numbers (Long).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 10 * getResources().getDisplayMetrics().density;
    /**
     * The range always starts at 0 in this stub; the library's widget also lets its minimum value
     * be set.
     */
    private float maxValue = 100, minStart, maxStart = 100;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        super(context);
    }

    /**
     * The attributes are ignored here, while the library's widget reads its colours, values and
     * sizes from XML attributes; this stub keeps its fixed defaults.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStart = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStart = value;
        return this;
    }

    /** Clamps the start values into [0, max], redraws and reports them. */
    public void apply() {
        maxStart = Math.max(0, Math.min(maxStart, maxValue));
        minStart = Math.max(0, Math.min(minStart, maxStart));
        invalidate();
        if (changeListener != null) {
            changeListener.valueChanged(Math.round((double) minStart), Math.round((double) maxStart));
        }
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private float toX(float value) {
        return radius + (maxValue > 0 ? value / maxValue : 0) * (getWidth() - 2 * radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 2);
        // The bar and thumb colours are fixed in this stub, where the library lets them be set.
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawLine(toX(minStart), y, toX(maxStart), y, paint);
        paint.setColor(0xFFE91E63);
        canvas.drawCircle(toX(minStart), y, radius, paint);
        canvas.drawCircle(toX(maxStart), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float value = getWidth() > 2 * radius ? (x - radius) / (getWidth() - 2 * radius) * maxValue : 0;
        value = Math.max(0, Math.min(value, maxValue));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - toX(minStart)), toMax = Math.abs(x - toX(maxStart));
                draggingMin = toMin < toMax || (toMin == toMax && x < toX(minStart));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: a tap moves the nearer thumb there
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingMin) {
                    minStart = Math.min(value, maxStart);
                } else {
                    maxStart = Math.max(value, minStart);
                }
                invalidate();
                Long low = Math.round((double) minStart), high = Math.round((double) maxStart);
                if (changeListener != null) {
                    changeListener.valueChanged(low, high);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && finalValueListener != null) {
                    finalValueListener.finalValue(low, high);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
