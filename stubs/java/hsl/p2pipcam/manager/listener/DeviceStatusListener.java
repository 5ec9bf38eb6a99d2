// Plain stand-in for HSL's P2P IP-camera SDK (hsl.p2pipcam), a device's SDK with native code that
// can't be had: written for this project from the play screen's calls. What a camera reports:
// status 100 = connected, 9 = offline.
package hsl.p2pipcam.manager.listener;

import android.graphics.Bitmap;

import hsl.p2pipcam.manager.Device;

import java.util.List;

public interface DeviceStatusListener {
    void receiveDeviceStatus(long userId, int status);

    void receiveDeviceImage(long userId, Bitmap bitmap);

    void loadListData(List<Device> deviceList);

    void receiveDeviceZoneArming(long userId, int state);

    void cameraGetParamsResult(long userId, String value);

    void smartAlarmCodeGetParamsResult(long userId, String value);
}
