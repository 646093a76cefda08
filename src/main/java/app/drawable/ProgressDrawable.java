/*
 * Draws a two-layer ring into its bounds: a full background circle and, on top of it, a clockwise
 * arc from twelve o'clock whose sweep is progress over max. All values are fixed at construction,
 * so changing progress needs a new instance, which is what RingView creates on every draw. Alpha
 * and colour filter apply to both paints alike.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A ring: the full circle in colour, and an arc from the top for progress out of max.
 */
public class ProgressDrawable extends Drawable {
    public final int width;
    public final int height;
    public final int max;
    public final int progress;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressDrawable(int width, int height, int max, int progress, int colour, int progressColour) {
        this.width = width;
        this.height = height;
        this.max = max;
        this.progress = progress;
        // The stroke width is an eighth of the shorter side, with 1 pixel as the floor. A 200x160
        // drawable gets 20, and a 6x6 one gets 1, because 6/8 = 0.75 is raised to 1.
        float stroke = Math.max(1, Math.min(width, height) / 8f);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(colour);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(progressColour);
    }

    @Override
    public void draw(Canvas canvas) {
        // The oval is inset by half the stroke so the outer edge of the stroke stays inside the
        // bounds and is not clipped. With stroke 20 and bounds 0..200, the centre line of the arc
        // runs from 10 to 190.
        float inset = ringPaint.getStrokeWidth() / 2;
        RectF oval = new RectF(getBounds());
        oval.inset(inset, inset);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // -90 degrees is twelve o'clock, and a positive sweep runs clockwise. Progress 25 with max
        // 100 gives 360*25/100 = 90 degrees. A max of 0 or less gives a zero sweep, so no arc is
        // drawn.
        canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, false, progressPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        ringPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ringPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
