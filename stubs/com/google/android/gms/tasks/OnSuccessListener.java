// Stand-in for Play services' OnSuccessListener (not served here), as the face-detection stand-in
// reports through it.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
