// Stand-in for Novate's com.tamic.novate.callback.RxStringCallback (no registry serves the library):
// receives the body of a Novate request as a string; all calls come on the main thread.
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

public abstract class RxStringCallback {

    /** The answer's body, for a successful (2xx) answer. */
    public abstract void onNext(Object tag, String response);

    /** No answer, or an answer that is not 2xx. */
    public abstract void onError(Object tag, Throwable e);

    /** The request was cancelled. */
    public abstract void onCancel(Object tag, Throwable e);
}
