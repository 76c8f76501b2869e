/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib), which no registry serves: a view that
 * draws each added series as a ring arc from its minimum to its current position, with the
 * series' label and title texts, and moves a series to a new position when an event reaches it.
 */
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.charts.SeriesLabel;
import com.hookedonplay.decoviewlib.charts.SeriesTitle;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each series as an arc clockwise from the top and animates event moves on the main looper;
 * unlike the library it has no configureAngles, so the start angle and total angle cannot be
 * changed.
 */
public class DecoView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SeriesItem> series = new ArrayList<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds a series and returns its index, which events name. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** Moves the event's series to the event's position after its delay, over its duration. */
    public void addEvent(final DecoEvent event) {
        if (event.getIndex() < 0 || event.getIndex() >= series.size()) {
            return;
        }
        final SeriesItem item = series.get(event.getIndex());
        handler.postDelayed(() -> {
            ValueAnimator animator = ValueAnimator.ofFloat(item.getPosition(),
                    event.getEndPosition());
            float share = Math.abs(event.getEndPosition() - item.getPosition())
                    / Math.max(1f, item.getMaxValue() - item.getMinValue());
            animator.setDuration(event.getDuration() >= 0 ? event.getDuration()
                    : (long) (item.getSpinDuration() * share));
            animator.addUpdateListener(a -> {
                item.setPosition((float) a.getAnimatedValue());
                invalidate();
            });
            animator.start();
        }, event.getDelay());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // Unlike the library, where each series can set its own line width and inset, this stub
        // puts every series on one ring with a stroke of one fourteenth of the smaller side, so a
        // 280-pixel square view gets a 20-pixel stroke and a 120-pixel radius.
        float stroke = size / 14f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        for (SeriesItem item : series) {
            float sweep = 360f * item.getFraction();
            if (item.getColorEnd() != item.getColor()) {
                arcPaint.setShader(new SweepGradient(cx, cy, item.getColor(), item.getColorEnd()));
            } else {
                arcPaint.setShader(null);
                arcPaint.setColor(item.getColor());
            }
            if (sweep > 0f) {
                canvas.drawArc(bounds, -90f, sweep, false, arcPaint);
            } else if (item.getShowPointWhenEmpty()) {
                canvas.drawPoint(cx, cy - radius, arcPaint);
            }
            drawTexts(canvas, item, cx, cy, radius, stroke);
        }
        arcPaint.setShader(null);
    }

    private void drawTexts(Canvas canvas, SeriesItem item, float cx, float cy, float radius,
            float stroke) {
        SeriesTitle title = item.getTitle();
        if (title != null) {
            textPaint.setTypeface(title.getTypeface());
            textPaint.setColor(title.getColor());
            textPaint.setTextSize(title.getTextSize());
            textPaint.setTextAlign(title.getAlign());
            canvas.drawText(title.getText(), alignedX(title.getAlign(), cx, radius), cy, textPaint);
            textPaint.setColor(title.getSuffixColor());
            textPaint.setTextSize(title.getSuffixSize());
            textPaint.setTextAlign(title.getSuffixAlign());
            canvas.drawText(title.getSuffix(), alignedX(title.getSuffixAlign(), cx, radius),
                    cy + title.getSuffixSize() * 1.2f, textPaint);
        }
        SeriesLabel label = item.getLabel();
        if (label != null) {
            textPaint.setTypeface(label.getTypeface());
            textPaint.setColor(label.getColor());
            textPaint.setTextSize(label.getTextSize());
            textPaint.setTextAlign(label.getAlign());
            canvas.drawText(label.getText(), cx + stroke, stroke * 1.5f + label.getOffsetY(),
                    textPaint);
        }
    }

    private static float alignedX(Paint.Align align, float cx, float radius) {
        return align == Paint.Align.LEFT ? cx - radius / 2f
                : align == Paint.Align.RIGHT ? cx + radius / 2f : cx;
    }
}
