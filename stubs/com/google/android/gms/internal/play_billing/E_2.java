// Stand-in for a billing-library protobuf message (E_2), as Analytics' readers fill them.
package com.google.android.gms.internal.play_billing;

public class E_2 {
}
