/*
 * A plain stand-in for the Google Play in-app update service, under its real name: the update
 * type that the game asks for.
 */
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    /**
     * The real class also has FLEXIBLE, equal to 0.
     */
    public static final int IMMEDIATE = 1;
}
