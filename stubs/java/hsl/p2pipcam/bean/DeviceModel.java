// Plain stand-in for HSL's P2P IP-camera SDK (hsl.p2pipcam), a device's SDK with native code that
// can't be had: written for this project from the play screen's calls. A camera's login.
package hsl.p2pipcam.bean;

public class DeviceModel {
    private String devID = "";
    private String username = "";
    private String password = "";

    public String getDevID() {
        return devID;
    }

    public void setDevID(String devID) {
        this.devID = devID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
