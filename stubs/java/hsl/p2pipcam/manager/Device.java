// Plain stand-in for HSL's P2P IP-camera SDK (hsl.p2pipcam), a device's SDK with native code that
// can't be had: written for this project from the play screen's calls. No camera is reached: a
// device with a serial number and a password reports itself connected (status 100; without them
// offline, 9), starts and stops its stream (reported as running to the play listener), and keeps
// the stream mode, the camera parameters, the last PTZ command and the queued talk-back audio.
package hsl.p2pipcam.manager;

import hsl.p2pipcam.bean.DeviceModel;
import hsl.p2pipcam.component.MyRender;
import hsl.p2pipcam.util.CustomBufferData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Device {
    private static long lastUserid;

    private DeviceModel model;
    private long userid;
    private boolean created;
    private MyRender render;
    /** The stream's mode (0 high, 1 standard, 2 smooth), -1 when none runs. */
    private int streamMode = -1;
    private boolean audio;
    private int command = -1;
    private final Map<Integer, Integer> params = new HashMap<>();
    private List<CustomBufferData> recorder;

    public void setDeviceModel(DeviceModel model) {
        this.model = model;
    }

    public synchronized void createDevice() {
        userid = ++lastUserid;
        created = true;
        boolean online = !model.getDevID().isEmpty() && !model.getPassword().isEmpty();
        if (DeviceManager.get().statusListener != null) {
            DeviceManager.get().statusListener.receiveDeviceStatus(userid, online ? 100 : 9);
        }
    }

    public synchronized void destoryDevice() {
        stopPlayStream();
        created = false;
    }

    public long getUserid() {
        return userid;
    }

    public void initRecorder() {
        recorder = new ArrayList<>();
    }

    public void releaseRecord() {
        recorder = null;
    }

    public void addAudioData(CustomBufferData data) {
        if (recorder != null) {
            recorder.add(data);
        }
    }

    public void setRender(MyRender render) {
        this.render = render;
    }

    public synchronized void startPlayStream(int mode) {
        if (!created) {
            return;
        }
        streamMode = mode;
        if (DeviceManager.get().playListener != null) {
            DeviceManager.get().playListener.initComplete(1, 1, 0);
        }
    }

    public synchronized void stopPlayStream() {
        streamMode = -1;
    }

    public void setCameraParam(int param, int value) {
        params.put(param, value);
    }

    /** Turns the camera: 0 left, 2 right, 4 down, 6 up; only while it streams. */
    public synchronized void controlDevice(int command) {
        if (streamMode >= 0) {
            this.command = command;
        }
    }

    public void startPlayAudio() {
        audio = true;
    }

    public void stopPlayAudio() {
        audio = false;
    }
}
