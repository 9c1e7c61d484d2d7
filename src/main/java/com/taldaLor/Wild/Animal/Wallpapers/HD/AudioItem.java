/*
 * Parcelable that carries no data: writeToParcel writes nothing, and CREATOR builds each instance
 * through the private no-argument constructor, so every unparcelled AudioItem is a new empty
 * object.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {

    public static final Creator<AudioItem> CREATOR = new Creator() {
       @Override
       public final Object createFromParcel(Parcel parcel) {
          return new AudioItem();
       }

       @Override
       public final Object[] newArray(int size) {
          // Creates an AudioItem array, so the array's runtime type matches although the raw
          // Creator declares Object[].
          return new AudioItem[size];
       }
    };

    private AudioItem() {
    }

    @Override
    public final int describeContents() {
       return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }

}
