// A plain stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk.message): the result of
// a command sent to the push service. The app reads none of its members.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
