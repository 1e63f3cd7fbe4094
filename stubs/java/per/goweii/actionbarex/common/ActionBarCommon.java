// Stand-in for ActionBarEx's ActionBarCommon (library not served): a status-bar-high view, then a
// row of left icon, title, right text and right icon, set from app:leftIcon, app:titleText,
// app:rightText and app:rightIcon. An icon or right text the layout doesn't give is GONE.
package per.goweii.actionbarex.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import per.goweii.actionbarex.R;

/**
 * Only leftIcon, titleText, rightText and rightIcon are read from the layout, and any other
 * attribute is ignored. The row is fixed at 48dp with an 18sp title, and a status-bar spacer is
 * always added above it.
 */
public class ActionBarCommon extends LinearLayout {
    private final View statusBar;
    private final ImageView leftIcon;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightIcon;

    public ActionBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarCommon);
        int barHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBar = new View(context);
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                barHeight > 0 ? getResources().getDimensionPixelSize(barHeight) : 0));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        leftIcon = icon(row, a.getDrawable(R.styleable.ActionBarCommon_leftIcon));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setText(a.getString(R.styleable.ActionBarCommon_titleText));
        row.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setText(a.getString(R.styleable.ActionBarCommon_rightText));
        rightText.setVisibility(TextUtils.isEmpty(rightText.getText()) ? GONE : VISIBLE);
        row.addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightIcon = icon(row, a.getDrawable(R.styleable.ActionBarCommon_rightIcon));
        a.recycle();
    }

    private ImageView icon(LinearLayout row, Drawable drawable) {
        ImageView view = new ImageView(getContext());
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        view.setImageDrawable(drawable);
        view.setVisibility(drawable == null ? GONE : VISIBLE);
        row.addView(view, new LayoutParams(dp(48), dp(48)));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public View getStatusBar() {
        return statusBar;
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getRightIconView() {
        return rightIcon;
    }

    public void setOnLeftIconClickListener(OnActionBarChildClickListener listener) {
        leftIcon.setOnClickListener(listener::onClick);
    }

    public void setOnRightIconClickListener(OnActionBarChildClickListener listener) {
        rightIcon.setOnClickListener(listener::onClick);
    }

    public void setOnRightTextClickListener(OnActionBarChildClickListener listener) {
        rightText.setOnClickListener(listener::onClick);
    }
}
