// Stand-in for MagicIndicator's LinePagerIndicator (library not served): a line at the bottom under
// the selected title, as wide as the title, or of a fixed width in MODE_EXACTLY.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Unlike the library, setColors keeps only the first colour instead of blending the colours across
 * pages, and MODE_EXACTLY draws a fixed 20dp-wide line.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private int mode;
    private View titleView;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onSelected(View titleView) {
        this.titleView = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleView == null) {
            return;
        }
        float left = titleView.getLeft();
        float right = titleView.getRight();
        if (mode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            left = center - 10 * density;
            right = center + 10 * density;
        }
        canvas.drawRect(left, getHeight() - 3 * density, right, getHeight(), paint);
    }
}
