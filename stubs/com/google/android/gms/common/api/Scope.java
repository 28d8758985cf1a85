// Stand-in for Google Play services' Scope: a plain marker type for GoogleApiClient.Builder.addScope.
package com.google.android.gms.common.api;

/** An OAuth scope a client asks for; carries nothing. */
public final class Scope {
}
