// Stand-in for Play services' Task (not served here): the result of a piece of work that is
// already done. Like the real one, it hands the result to each success listener on the main
// thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<T> {
    private final T result;

    /**
     * Always a success here, while Play services tasks may also fail.
     */
    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
