/* Stand-in for EasyFloat (com.lzf.easyfloat, not served by a registry): how a dragged float
 * settles. DEFAULT, the only pattern the app uses, leaves it where the drag ends (kept inside the
 * activity's content area). */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT
}
