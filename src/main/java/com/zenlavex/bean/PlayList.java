/*
 * Holds one playlist for Room plus two fields that live only in memory for list display. Room
 * reads and writes the six stored fields through the getter and setter pairs, while itemType and
 * videos are left at their defaults after a load until screen code sets them.
 */
package com.zenlavex.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;
import java.util.List;

/**
 * A named list of videos: one row of the play_list table. The folder tab fills the videos of a
 * folder into it, and item type 1 marks its ad row; neither is stored.
 */
@Entity(tableName = "play_list")
public class PlayList implements MultiItemEntity {

    /**
     * The name is the key, so two playlists cannot share a name, and Room's update and delete find
     * the row by it.
     */
    @PrimaryKey
    @NonNull
    private String name;
    private int numOfSongs;
    private boolean favorite;
    private String albumPath;
    private Date createdAt;
    private Date updatedAt;
    @Ignore
    private int itemType;
    @Ignore
    private List<Video> videos;

    /**
     * BaseQuickAdapter's multi-type lists choose the row layout from this value; a row loaded by
     * Room starts at 0, because ignored fields are not filled.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumOfSongs() {
        return numOfSongs;
    }

    public void setNumOfSongs(int numOfSongs) {
        this.numOfSongs = numOfSongs;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Null until screen code sets it.
     */
    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
