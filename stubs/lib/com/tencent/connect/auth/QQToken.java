/* Stand-in for the QQ open SDK (com.tencent.connect, not served by a registry): the session token
 * Tencent.getQQToken returns and UserInfo/UnionInfo take. Without the QQ app no sign-in succeeds
 * here, so the token never holds a session; callers only pass it along. */
package com.tencent.connect.auth;

public final class QQToken {
}
