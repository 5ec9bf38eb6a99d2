/*
 * Receives the playback reply that CameraAllFragment parses with Gson; rtmp is tried first, hls is
 * the fallback stream address, and toString lists all three fields.
 */
package com.pingan.project.lib_xst.bean;

public class CameraDetailBean {
    /**
     * Parsed with the reply but not read by CameraAllFragment, which checks only the two
     * addresses.
     */
    private String camera_status;

    public void setHls(String hls) {
        this.hls = hls;
    }

    private String hls;

    public void setCamera_status(String camera_status) {
        this.camera_status = camera_status;
    }


    public String getHls() {
        return hls;
    }

    public String getCamera_status() {
        return camera_status;
    }

    private String rtmp;

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    @Override
    public String toString() {
        return "CameraDetailBean{" +
                "hls='" + hls + '\'' +
                ", camera_status='" + camera_status + '\'' +
                ", rtmp='" + rtmp + '\'' +
                '}';
    }
}
