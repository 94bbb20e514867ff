// Stand-in for the outside library class net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
// (MagicIndicator), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; the navigator tells it when it is selected and while the pager moves. */
public interface IPagerTitleView {

    /** This title's page became the selected page. */
    void onSelected(int index, int totalCount);

    /** Another page became the selected page. */
    void onDeselected(int index, int totalCount);

    /** The pager moves away from this title's page; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The pager moves towards this title's page; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
