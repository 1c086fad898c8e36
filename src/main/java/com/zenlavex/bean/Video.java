/*
 * Describes one video file in three roles: a Room row, a Parcelable passed between Android
 * components, and a multi-type list item. The Parcel constructor and writeToParcel must agree
 * field for field, in the same order and with the same types.
 */
package com.zenlavex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.bean.VideoCreator;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A video file: one row of the video table, keyed by its path. Item type 1 marks the ad row the
 * lists insert; it is not stored.
 */
@Entity(tableName = "video")
public class Video implements Parcelable, MultiItemEntity {

    /**
     * Android's Parcel finds this field by its name when rebuilding a Video, so it must stay
     * public, static and called CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new VideoCreator();

    /**
     * Keyed by file path, so a second insert for the same file is replaced or ignored by the DAO's
     * insert, never duplicated; a renamed file gets a new key.
     */
    @PrimaryKey
    @NonNull
    private String path;
    private String title;
    private String displayName;
    private String thumbPath;
    private String folder;
    private String mimeType;
    /**
     * The DAO's path count query looks for rows whose width is still 0.
     */
    private int width;
    private int height;
    /**
     * The DAO's list queries compare these two against the minimum duration and size they take, so
     * smaller rows drop out of those lists.
     */
    private long duration;
    private long size;
    /**
     * 0 keeps a video out of the recently played query, which requires a value above 0 and sorts
     * on it, newest first.
     */
    private long lastPlayDate;
    private boolean isFavorite;
    /**
     * Encrypted rows are left out of the search, favourite, folder and play-date queries, which
     * all require encrypt = 0; loadVideos returns them when called with encrypt true.
     */
    private boolean encrypt;
    /**
     * Not a column, yet it is parcelled, so an ad marker survives being passed to another
     * component.
     */
    @Ignore
    private int itemType;

    public Video() {
    }

    // Reads the fields in the order writeToParcel writes them.
    public Video(Parcel in) {
        // readString gives back null for a null written by writeString, so null fields survive the
        // round trip.
        path = in.readString();
        title = in.readString();
        displayName = in.readString();
        thumbPath = in.readString();
        folder = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        size = in.readLong();
        lastPlayDate = in.readLong();
        isFavorite = in.readByte() != 0;
        encrypt = in.readByte() != 0;
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(displayName);
        dest.writeString(thumbPath);
        dest.writeString(folder);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(lastPlayDate);
        // A new field has to go at the same position here and in the Parcel constructor; a
        // mismatch shifts every later read.
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeByte((byte) (encrypt ? 1 : 0));
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastPlayDate() {
        return lastPlayDate;
    }

    public void setLastPlayDate(long lastPlayDate) {
        this.lastPlayDate = lastPlayDate;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }
}
