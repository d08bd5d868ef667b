// Stand-in for Firebase Storage's listener-raise callback (the community upload storage), as ProgressListenerAdapter and ComponentFactory use it.
package com.google.firebase.storage;

public interface k_2 {
    void a(Object listener, l_2 snapshot);
}
