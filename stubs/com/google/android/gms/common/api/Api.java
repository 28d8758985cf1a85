// Stand-in for Google Play services' Api: a plain marker type for GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

/** An API a client asks for; carries nothing. */
public final class Api {
}
