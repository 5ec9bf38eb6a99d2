// A plain stand-in for the Getui push SDK's PushService (com.igexin.sdk), the service that keeps
// the push connection. Here no connection exists (pushes come through PushManager.deliver), so
// it only runs.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
