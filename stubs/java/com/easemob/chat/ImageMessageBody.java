// Plain stand-in for the Easemob 2.x chat SDK (com.easemob.chat): an image body.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    public ImageMessageBody(File file) {
        super(file);
    }
}
