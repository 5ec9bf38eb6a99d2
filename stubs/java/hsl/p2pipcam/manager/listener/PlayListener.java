// Plain stand-in for HSL's P2P IP-camera SDK (hsl.p2pipcam), a device's SDK with native code that
// can't be had: written for this project from the play screen's calls. A playing stream's events.
package hsl.p2pipcam.manager.listener;

public interface PlayListener {
    void callBackAudioData(long userId, byte[] buffer, int length);

    void callBackVideoData(long userId, byte[] buffer, int videoDataType, int videoDataLength);

    /** The stream runs: whether the camera turns (PTZ), has Wi-Fi, and its channel. */
    void initComplete(int supportPTZ, int supportWiFi, int channel);
}
