// Plain stand-in for HSL's P2P IP-camera SDK (hsl.p2pipcam), a device's SDK with native code that
// can't be had: written for this project from the play screen's calls. The service that carried
// the native library's callbacks; the stand-in's devices report directly, so it only runs.
package hsl.p2pipcam.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BridgeService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
