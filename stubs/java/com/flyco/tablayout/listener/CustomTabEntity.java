// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.CustomTabEntity): one tab's title and icons.
package com.flyco.tablayout.listener;

/**
 * Title and the selected/unselected icon resources of a tab.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
