package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.drawable.ProgressDrawable;

/**
 * A ring with a progress arc that starts at the top and runs clockwise, drawn by ProgressDrawable.
 * The colours are given as colour resource ids.
 */
public class RingView extends View {
    public int bgColor = 0x45F5F8FF;
    public int progressColor = 0xFFFFFFFF;
    public int max = 100;
    public int progress;

    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int colourResId) {
        bgColor = ContextCompat.getColor(getContext(), colourResId);
        invalidate();
    }

    public void setRingProgressColor(int colourResId) {
        progressColor = ContextCompat.getColor(getContext(), colourResId);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring sits centred in the largest square that fits inside the padding.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        int left = getPaddingLeft() + (width - size) / 2;
        int top = getPaddingTop() + (height - size) / 2;
        ProgressDrawable ring = new ProgressDrawable(size, size, max, Math.min(progress, max), bgColor, progressColor);
        ring.setBounds(left, top, left + size, top + size);
        ring.draw(canvas);
    }
}
