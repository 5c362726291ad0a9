// Stand-in for Google Play services' GoogleCloudMessaging: only the INSTANCE_ID_SCOPE constant
// passed to the stand-in InstanceID.getToken.
package com.google.android.gms.gcm;

public final class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
