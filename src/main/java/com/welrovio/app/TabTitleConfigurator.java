/*
 * Names each tab from the activity's titles list by position, so titles must hold an entry for
 * every page the pager's adapter exposes.
 */
package com.welrovio.app;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    final SearchResultListener host;

    TabTitleConfigurator(SearchResultListener host) {
        this.host = host;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) host.activity.titles.get(position));
    }
}
