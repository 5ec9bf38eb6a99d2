// A plain stand-in for the Getui push SDK's GTNotificationMessage (com.igexin.sdk.message): a
// notification shown by the SDK itself. The app reads none of its members.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
