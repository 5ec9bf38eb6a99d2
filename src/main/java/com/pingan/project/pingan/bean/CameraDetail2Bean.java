/*
 * Camera connection record holding the address, port, user name and password, video type, channel
 * number, stream type and status. Every value is a String, including the port and the channel
 * number, so a caller has to parse them. Values pass through the getters and setters unchanged and
 * are null until set.
 */
package com.pingan.project.pingan.bean;

public class CameraDetail2Bean {
    private String ip_address;
    /**
     * Kept as text: Integer.parseInt("8080") gives 8080, while a non-numeric value throws
     * NumberFormatException in the caller.
     */
    private String server_port;
    private String user_name;
    private String user_pwd;
    private String video_type;
    private String ch_number;
    private String stream_type;
    private String camera_status;

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setServer_port(String server_port) {
        this.server_port = server_port;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public void setCh_number(String ch_number) {
        this.ch_number = ch_number;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public void setCamera_status(String camera_status) {
        this.camera_status = camera_status;
    }

    public String getIp_address() {
        return ip_address;
    }

    public String getServer_port() {
        return server_port;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_pwd() {
        return user_pwd;
    }

    public String getVideo_type() {
        return video_type;
    }

    public String getCh_number() {
        return ch_number;
    }

    public String getStream_type() {
        return stream_type;
    }

    public String getCamera_status() {
        return camera_status;
    }
}
