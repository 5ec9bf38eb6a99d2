// Plain stand-in for the Easemob 2.x chat SDK (com.easemob.chat): what a message carries.
package com.easemob.chat;

public abstract class MessageBody {
}
