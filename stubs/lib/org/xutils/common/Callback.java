/* Stand-in for xUtils 3 (org.xutils, not served by a registry): request callbacks, delivered on
 * the main thread. A request ends with onSuccess then onFinished, or onError then onFinished;
 * onError's isOnCallback is true when the exception came out of the caller's own onSuccess. No
 * request is cancelled here, so onCancelled is never called. */
package org.xutils.common;

public interface Callback {
    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    class CancelledException extends RuntimeException {
    }
}
