/*
 * Rebuilds Video objects from a Parcel and allocates Video arrays of the requested size during
 * unparceling.
 */
package app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlavex.bean.Video;

public final class VideoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return new Video(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new Video[size];
	}
}
