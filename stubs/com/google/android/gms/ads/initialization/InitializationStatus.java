// Stand-in for the Google Mobile Ads SDK, which no package registry serves: the status handed to
// the start-up listener.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
