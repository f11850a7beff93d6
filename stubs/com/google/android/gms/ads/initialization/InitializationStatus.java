// Plain stand-in for the ads SDK's InitializationStatus, handed to the initialization listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
