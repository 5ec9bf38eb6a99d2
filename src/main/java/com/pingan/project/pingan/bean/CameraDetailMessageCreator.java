/*
 * Rebuilds CameraDetailMessage objects from a Parcel through its protected constructor, which it
 * can reach because both classes share a package.
 */
package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CameraDetailMessage 的 Parcelable.Creator
 */
final class CameraDetailMessageCreator implements Parcelable.Creator<CameraDetailMessage> {

    @Override
    public CameraDetailMessage createFromParcel(Parcel source) {
        return new CameraDetailMessage(source);
    }

    @Override
    public CameraDetailMessage[] newArray(int size) {
        // The new array is filled with nulls for the caller to populate.
        return new CameraDetailMessage[size];
    }
}
