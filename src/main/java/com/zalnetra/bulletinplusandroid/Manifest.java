/*
 * Exposes the app's C2D_MESSAGE permission name as a constant for code.
 */
package com.zalnetra.bulletinplusandroid;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE="com.zalnetra.journeycenter.permission.C2D_MESSAGE" ;
    }
}
