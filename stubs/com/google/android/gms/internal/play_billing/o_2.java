// Stand-in for Play Billing's helper (play_billing.o_2): log lines and the response code and message of a reply.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import B0.d;

public class o_2 {
    public static int a(Bundle reply, String tag) {
        // A reply without RESPONSE_CODE gives 6 here, unlike Play Billing, which reads a missing
        // code as 0 (OK).
        return reply == null ? 6 : reply.getInt("RESPONSE_CODE", 6);
    }

    public static d b(Intent data, String tag) {
        return data == null ? new d(6, "No data in the result.") : new d(a(data.getExtras(), tag), c(data.getExtras(), tag));
    }

    public static String c(Bundle reply, String tag) {
        return reply == null ? "" : reply.getString("DEBUG_MESSAGE", "");
    }

    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
