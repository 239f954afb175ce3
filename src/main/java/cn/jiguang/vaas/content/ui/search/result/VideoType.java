/*
 * Source-retained annotation holding the two integer video type codes.
 */
package cn.jiguang.vaas.content.ui.search.result;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoType {
    int TYPE_PGC = 1;
    int TYPE_UGC = 2;
}
