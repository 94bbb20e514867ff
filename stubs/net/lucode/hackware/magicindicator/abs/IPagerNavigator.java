// Stand-in for the outside library class net.lucode.hackware.magicindicator.abs.IPagerNavigator
// (MagicIndicator), written from the app's callers.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows; it receives the pager's page events. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the titles from the adapter. */
    void notifyDataSetChanged();
}
