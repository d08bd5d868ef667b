// Stand-in for Firebase Storage's OnProgressListener (the community upload storage): told how far an upload got.
package com.google.firebase.storage;

public interface OnProgressListener {
    void onProgress(l_2 snapshot);
}
