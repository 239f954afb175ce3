/* Stand-in for Apache HttpCore (org.apache.http, absent from the android-all jar on the class
 * path): a name/value pair, as URLEncodedUtils.parse returns them. */
package org.apache.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
