/* Stand-in for EasyFloat (com.lzf.easyfloat, not served by a registry): where a float shows.
 * CURRENT_ACTIVITY, the only pattern the app uses, puts it inside the calling activity's window
 * only, so it goes away with that activity. */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY
}
