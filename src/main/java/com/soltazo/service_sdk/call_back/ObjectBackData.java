/*
 * Callback contract reporting an operation's success text and code, or its failure message, result
 * and code.
 */
package com.soltazo.service_sdk.call_back;

public interface ObjectBackData {
    void Success(String success, int mCode);

    void Fail(String msg, String result, int mCod);
}
