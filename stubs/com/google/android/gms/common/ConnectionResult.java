// Stand-in for Google Play services' ConnectionResult: the type only, as no connection fails here.
package com.google.android.gms.common;

/** Outcome of a failed connection; never made by the stand-in client. */
public final class ConnectionResult {
}
