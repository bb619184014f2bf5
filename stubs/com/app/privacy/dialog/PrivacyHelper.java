/*
 * Stores the agreement flag in the "privacy" SharedPreferences file.
 */
package com.app.privacy.dialog;

import android.content.Context;
import android.content.SharedPreferences;

/** Replacement for the privacy-dialog library: the agreement, kept in SharedPreferences. */
public class PrivacyHelper {
    private final SharedPreferences preferences;

    private PrivacyHelper(Context context) {
        preferences = context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    public static PrivacyHelper get(Context context) {
        return new PrivacyHelper(context);
    }

    public boolean isAgreed() {
        return preferences.getBoolean("agreed", false);
    }

    public void setAgreed() {
        preferences.edit().putBoolean("agreed", true).apply();
    }
}
