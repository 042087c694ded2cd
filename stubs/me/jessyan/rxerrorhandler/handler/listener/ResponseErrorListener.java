// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler, used by MVPArms): app callback for stream errors.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    ResponseErrorListener EMPTY = (context, t) -> {
    };

    void handleResponseError(Context context, Throwable t);
}
