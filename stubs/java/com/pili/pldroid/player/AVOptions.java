// Stands in for PLDroidPlayer 1.x (com.pili.pldroid.player), written for this project from its
// callers. Player options by name; PLVideoView reads "timeout" (ms before a stream that does not
// get ready counts as failed) and "start-on-prepared" (1 starts playing as soon as it is ready).
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> mIntegers = new HashMap<>();

    public void setInteger(String key, int value) {
        mIntegers.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = mIntegers.get(key);
        return value == null ? defaultValue : value;
    }
}
