// Stand-in for MagicIndicator's IPagerIndicator (library not served): the mark under the selected
// tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onSelected(View titleView);
}
