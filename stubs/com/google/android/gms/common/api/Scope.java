// Stand-in for Google Play services' OAuth scope (com.google.android.gms.common.api.Scope).
package com.google.android.gms.common.api;

public class Scope {
    public final String uri;

    public Scope(String uri) { this.uri = uri; }
}
