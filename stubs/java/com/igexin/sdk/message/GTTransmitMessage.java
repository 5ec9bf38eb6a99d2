// A plain stand-in for the Getui push SDK's GTTransmitMessage (com.igexin.sdk.message): a
// transmitted (pass-through) message, whose payload the app reads.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
