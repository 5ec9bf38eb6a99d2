// A plain stand-in for the Getui push SDK (com.igexin.sdk), a service that is not rebuilt. It
// holds only the members the app calls: start-up (initialize, registerPushIntentService), the
// client id that the app sends to its server when a user logs in, and deliver, which hands a
// push payload to the app's registered GTIntentService or, when none is registered, broadcasts
// it to the app's receiver of ACTION_MESSAGE, as the SDK would when a message arrives.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final String PREFERENCE_NAME = "igexin_push";
    private static final String KEY_CLIENT_ID = "client_id";

    /**
     * The action of the SDK's broadcast to the app's receiver (Getui names it after the app's
     * Getui id, which the stand-in has none of).
     */
    public static final String ACTION_MESSAGE = "com.igexin.sdk.action.MESSAGE";

    private static PushManager sInstance;

    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    /**
     * Starts the app's push service, as the SDK does on start-up.
     */
    public void initialize(Context context, Class<?> userServiceClass) {
        Context appContext = context.getApplicationContext();
        appContext.startService(new Intent(appContext, userServiceClass));
    }

    /**
     * The older start-up call without a service of the app's own: starts the stand-in's service.
     */
    public void initialize(Context context) {
        initialize(context, PushService.class);
    }

    /**
     * Remembers the service that receives the pushes (deliver), and tells it the client id, as the
     * SDK does once it is online.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.intentServiceClass = serviceClass;
        GTIntentService service = createService(context);
        service.onReceiveClientId(context.getApplicationContext(), getClientid(context));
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

    /**
     * A transmitted (pass-through) message arrives: the registered GTIntentService subclass, if
     * any, is created and its onReceiveMessageData gets the payload, on the calling thread;
     * otherwise the app's receiver of ACTION_MESSAGE gets it as extras: action 10001 (a
     * message's data) and the payload bytes.
     */
    public void deliver(Context context, byte[] payload) {
        Context appContext = context.getApplicationContext();
        if (intentServiceClass != null) {
            createService(appContext).onReceiveMessageData(appContext, new GTTransmitMessage(payload));
        } else {
            appContext.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(appContext.getPackageName())
                    .putExtra("action", 10001).putExtra("payload", payload));
        }
    }

    private GTIntentService createService(Context context) {
        if (intentServiceClass == null) {
            throw new IllegalStateException("registerPushIntentService was not called");
        }
        GTIntentService service;
        try {
            service = intentServiceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + intentServiceClass.getName(), e);
        }
        service.attach(context.getApplicationContext());
        return service;
    }
}
