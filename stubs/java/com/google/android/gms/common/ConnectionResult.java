// Stand-in for Google Play services' ConnectionResult (Play services is a program on the device,
// not a library that can be had here): the one result code that the app reads.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
