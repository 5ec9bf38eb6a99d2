/*
 * Pairs an HLS address string with a camera status string; toString prints both for logging.
 */
package com.pingan.project.pingan.bean;

public class CameraDetailHLSBean {
    private String hls;
    private String camera_status;

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setCamera_status(String camera_status) {
        this.camera_status = camera_status;
    }

    public String getHls() {
        return hls;
    }

    public String getCamera_status() {
        return camera_status;
    }

    @Override
    public String toString() {
        return "CameraDetailHLSBean{" +
                "hls='" + hls + '\'' +
                ", camera_status='" + camera_status + '\'' +
                '}';
    }
}
