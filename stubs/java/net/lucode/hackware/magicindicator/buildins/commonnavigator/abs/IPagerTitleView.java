// Stand-in for MagicIndicator's IPagerTitleView (library not served): a tab title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(boolean selected);
}
