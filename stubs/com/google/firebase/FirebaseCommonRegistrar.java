// Stand-in for firebase-common's registrar helper, as TaskHandler calls it: makes a value safe for the "name/version" list.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
