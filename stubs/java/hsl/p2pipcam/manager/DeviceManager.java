// Plain stand-in for HSL's P2P IP-camera SDK (hsl.p2pipcam), a device's SDK with native code that
// can't be had: written for this project from the play screen's calls. Hands the devices' reports
// to the listeners the screen sets.
package hsl.p2pipcam.manager;

import android.content.Context;

import hsl.p2pipcam.manager.listener.DeviceStatusListener;
import hsl.p2pipcam.manager.listener.PlayListener;

public class DeviceManager {
    private static DeviceManager instance;
    PlayListener playListener;
    DeviceStatusListener statusListener;

    public static synchronized DeviceManager getDeviceManager(Context context) {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    static synchronized DeviceManager get() {
        return getDeviceManager(null);
    }

    public void setPlayListener(PlayListener listener) {
        playListener = listener;
    }

    public void setDeviceStatusListener(DeviceStatusListener listener) {
        statusListener = listener;
    }
}
