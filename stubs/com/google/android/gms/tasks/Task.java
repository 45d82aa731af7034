// Stand-in for Google Play services' Task: the stand-in's tasks are complete once made, with a
// result or an exception.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            throw exceptionType.cast(exception);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        // Called synchronously; Play services calls back later.
        listener.onComplete(this);
        return this;
    }
}
