package com.galvilor.fx_intelligence_vertical.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Temperature gauge: LINES tick lines on a 270° arc; the first maxLine of them are lit.
 */
public class PanelTempCircle extends View {
    private static final int LINES = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxLine = 0;

    public PanelTempCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Lights the first maxLine tick lines (0 to LINES). */
    public void setMaxLine(int maxLine) {
        this.maxLine = Math.max(0, Math.min(LINES, maxLine));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setStrokeWidth(radius / 12);
        for (int i = 0; i < LINES; i++) {
            // from 135° (lower left) clockwise to 405° (lower right)
            double angle = Math.toRadians(135 + 270.0 * i / (LINES - 1));
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            paint.setColor(i < maxLine ? Color.parseColor("#FFFF5722") : Color.parseColor("#FFDDDDDD"));
            canvas.drawLine(cx + cos * radius * 0.7f, cy + sin * radius * 0.7f,
                    cx + cos * radius, cy + sin * radius, paint);
        }
    }
}
