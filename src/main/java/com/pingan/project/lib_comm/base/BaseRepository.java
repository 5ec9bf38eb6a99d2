package com.pingan.project.lib_comm.base;

/**
 * Marker for the module repositories that wrap HttpUtil calls.
 */
public interface BaseRepository {
}
