/*
 * Saves the newest messaging token under one key of private SharedPreferences, each call
 * overwriting the last; apply() writes it to disk in the background.
 */
package token;

import android.content.Context;

/** Keeps the newest messaging token of the app. */
public final class TokenRegistry {
    public static final String PREFS = "push_token";
    public static final String KEY_TOKEN = "token";

    private TokenRegistry() {}

    public static void register(Context context, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
