// Plain stand-in for HSL's P2P IP-camera SDK (hsl.p2pipcam), a device's SDK with native code that
// can't be had: written for this project from the play screen's calls. An audio buffer's head.
package hsl.p2pipcam.util;

public class CustomBufferHead {
    public int length;
    public int startcode;
}
