// Stand-in for BadgeView's QBadgeView (library not served): a red number shown over the top end of
// its target view (the target is wrapped, in its place, by a frame holding both); 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library, any number at or below zero hides this badge, where the library shows a dot
 * for a negative number. Large numbers are printed in full rather than as 99+.
 */
public class QBadgeView extends TextView {

    public QBadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setVisibility(GONE);
    }

    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(frame, index, params);
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNum) {
        setText(String.valueOf(badgeNum));
        setVisibility(badgeNum > 0 ? VISIBLE : GONE);
        return this;
    }
}
