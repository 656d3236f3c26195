// Stand-in for the host map application's menu factory interface `d`: gives the radial menu to show
// for a map item.
package com.atakmap.android.menu;

import com.atakmap.android.maps.am;

public interface d {
    e a(am item);
}
