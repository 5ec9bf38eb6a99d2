// A plain stand-in for the Getui push SDK (com.igexin.sdk), a service that is not rebuilt. It
// holds only the members the app calls: the client id that the app sends to its server when a
// user logs in.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String PREFERENCE_NAME = "igexin_push";
    private static final String KEY_CLIENT_ID = "client_id";

    private static PushManager sInstance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    /**
     * The client id of this app install: made once (32 hex characters, as Getui's are) and kept
     * in a preferences file of the stand-in's own, so it stays the same until the app's data is
     * cleared.
     */
    public synchronized String getClientid(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String clientId = preferences.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_CLIENT_ID, clientId).commit();
        }
        return clientId;
    }
}
