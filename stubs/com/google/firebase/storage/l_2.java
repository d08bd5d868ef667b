// Stand-in for a Firebase Storage task snapshot (the community upload storage): the task's progress when it was taken.
package com.google.firebase.storage;

public final class l_2 {
    public final h_2 task;
    public final long bytesTransferred;
    public final long totalByteCount;
    public final Exception error;

    public l_2(h_2 task, long bytesTransferred, long totalByteCount, Exception error) {
        this.task = task;
        this.bytesTransferred = bytesTransferred;
        this.totalByteCount = totalByteCount;
        this.error = error;
    }
}
