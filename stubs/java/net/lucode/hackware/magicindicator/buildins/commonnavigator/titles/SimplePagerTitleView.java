// Stand-in for MagicIndicator's SimplePagerTitleView (library not served): a tab title in its
// normal or selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Unlike the library, selection only swaps the text colour here, and nothing changes while the
 * pager is being swiped.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;
    private boolean selected;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        onSelected(selected);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        onSelected(selected);
    }

    @Override
    public void onSelected(boolean selected) {
        this.selected = selected;
        setTextColor(selected ? selectedColor : normalColor);
    }
}
