/*
 * Parcelable item with no state: writeToParcel writes nothing and CREATOR returns a new empty
 * instance, so every unparceled copy is equivalent.
 */
package com.mivorio.dev649829.app731293;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable, Item {

  public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator() {
    public AudioItem createFromParcel(Parcel parcel) {
      return new AudioItem();
    }

    public AudioItem[] newArray(int size) {
      return new AudioItem[size];
    }
  };

  /**
   * Private, so the shown code creates instances only through CREATOR.
   */
  private AudioItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
  }
}
