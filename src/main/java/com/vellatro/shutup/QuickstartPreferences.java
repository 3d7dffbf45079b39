/*
 * Shared key strings for stored flags and broadcast names.
 */
package com.vellatro.shutup;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
