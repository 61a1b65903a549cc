/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: what
 * a tab strip's navigator is told of the pager.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageSelected(int position);
}
