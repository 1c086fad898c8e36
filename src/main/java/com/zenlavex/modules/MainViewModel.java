/*
 * Backs the main screen and the splash. It exposes play lists and filtered videos from the app
 * database as LiveData and scans storage for video files to add to it. Every write runs on the
 * app's disk executor. scanVideos first inserts what VideoFileUtils.scanVideo returns; then, at
 * most once every six hours, it walks external storage recursively. That walk counts accepted
 * files in mVideoCount and, when isStart is false, posts every other scanned path. When the scan
 * is done it posts true to mObservableEnd.
 */
package com.zenlavex.modules;

import android.os.Environment;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenlavex.app.App;
import com.zenlavex.bean.PlayList;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseViewModel;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.data.dao.VideoDao;
import com.zenlavex.utils.PreferenceManager;
import com.zenlavex.utils.Utils;
import com.zenlavex.utils.VideoFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends BaseViewModel {

    /**
     * Taken from the app's database when the view model is constructed.
     */
    public final AppDatabase database = App.getDatabase();

    public MutableLiveData<String> mObservableScanPath = new MutableLiveData<>();
    public MediatorLiveData<List<PlayList>> mObservablePlayLists = new MediatorLiveData<>();
    public MediatorLiveData<List<Video>> mObservableVideos = new MediatorLiveData<>();
    public MutableLiveData<Boolean> mObservableEnd = new MutableLiveData<>();
    public ObservableInt mVideoCount = new ObservableInt();

    /**
     * Reset by each scanVideos call and incremented on the disk thread during the walk.
     */
    public int scannedFileCount;
    /**
     * Kept so the next loadVideos call can detach it before adding the new query.
     */
    public LiveData<List<Video>> videosSource;

    // addSource must run on the main thread; the query itself runs when the list is observed.
    public void loadPlayLists() {
        LiveData<List<PlayList>> liveData = database.playListDao().loadPlayLists();
        // postValue delivers on the main thread, like setValue, but can be called from any thread.
        mObservablePlayLists.addSource(liveData, value -> mObservablePlayLists.postValue(value));
    }

    public void loadVideos(boolean isEncrypt) {
        // Filter time and size are read once; a later preference change needs another call to take
        // effect, and that call replaces the source read with the earlier filters.
        if (videosSource != null) {
            mObservableVideos.removeSource(videosSource);
        }
        LiveData<List<Video>> liveData = database.videoDao().loadVideos(isEncrypt, PreferenceManager.getFilterTime(),
                PreferenceManager.getFilterSize());
        videosSource = liveData;
        mObservableVideos.addSource(liveData, videos -> mObservableVideos.postValue(videos));
    }

    public void scanVideos(boolean isStart) {
        // setValue must be called on the main thread, so scanVideos must be started there.
        scannedFileCount = 0;
        // Set synchronously, so observers see the scan as running before the background task
        // starts.
        mObservableEnd.setValue(false);
        App.appExecutors.diskIO().execute(() -> {
            VideoDao videoDao = database.videoDao();
            ArrayList<Video> videoRes = VideoFileUtils.scanVideo();
            // Results from scanVideo are inserted first, whatever the time check below decides.
            if (videoRes.size() > 0) {
                videoDao.insertVideos(videoRes);
            }

            long scanTime = PreferenceManager.getScanDate();
            long todayTime = System.currentTimeMillis();
            // 21600000 ms is six hours: a last scan five hours ago skips the walk, and one seven
            // hours ago runs it. The new date is saved before the walk begins.
            if ((todayTime - scanTime) > 21600000L) {
                PreferenceManager.setScanDate(todayTime);
                ArrayList<Video> videoList = new ArrayList<>();
                File file = Environment.getExternalStorageDirectory();
                scanDirectory(file, videoList, isStart);
                if (videoList.size() > 0) {
                    videoDao.insertVideos(videoList);
                }
            }
            // Posted whether or not the walk ran.
            mObservableEnd.postValue(true);
        });
    }

    // 文件递归扫描
    public final void scanDirectory(File file, List<Video> videoList, boolean isStart) {
        if (file == null) {
            return;
        }
        // listFiles returns null for something that is not a directory or on an I/O error; both
        // end this branch, as does an empty folder.
        File[] childFiles = file.listFiles();
        if (childFiles == null || childFiles.length == 0) {
            return;
        }
        for (File childFile : childFiles) {
            // Finding .nomedia leaves the whole directory, skipping its remaining entries and
            // subfolders; entries listed before it have already been handled.
            if (".nomedia".equals(childFile.getName())) {
                return;
            } else if (childFile.isDirectory()) {
                scanDirectory(childFile, videoList, isStart);
            } else {
                scannedFileCount++;
                // E.g. with isStart false, the 1st, 3rd and 5th files are posted and the 2nd and
                // 4th are not; with isStart true, nothing is posted.
                if (!isStart && scannedFileCount % 2 == 1) {
                    mObservableScanPath.postValue(childFile.getAbsolutePath());
                }
                // Size is checked before the file is turned into a Video; duration is checked
                // after.
                if (childFile.isFile() && VideoFileUtils.isVideoFile(childFile.getAbsolutePath())
                        && childFile.length() >= PreferenceManager.getFilterSize()) {
                    Video video = VideoFileUtils.fileToVideo(childFile);
                    if (video != null && video.getDuration() >= PreferenceManager.getFilterTime()) {
                        videoList.add(video);
                        // Counts accepted videos across calls; scanVideos does not reset it,
                        // unlike scannedFileCount.
                        mVideoCount.set(mVideoCount.get() + 1);
                    }
                }
            }
        }
    }

    public void updatePlayList(String oldName, String newName) {
        // The DAO call takes the new name first and the old name second.
        App.appExecutors.diskIO().execute(() -> database.playListDao().updatePlayList(newName, oldName));
    }

    public void insertPlayList(String name) {
        App.appExecutors.diskIO().execute(() -> {
            PlayList playList = new PlayList();
            playList.setName(name);
            database.playListDao().insertPlayList(playList);
        });
    }

    public void updateVideo(String title, String path, String displayName, boolean isPlainFile) {
        App.appExecutors.diskIO().execute(() -> {
            // The new display name is built from the title and the old display name, and the new
            // path from the old path and that name; the old path is passed last.
            String newDisplayName = Utils.titleToDisplayName(title, displayName);
            database.videoDao().updateVideo(title, newDisplayName, Utils.pathToNewPath(path, newDisplayName), path);
            // A private video's file on disk is stored under its encrypted name, so both old and
            // new names are encrypted before renaming.
            Utils.rename(!isPlainFile ? Utils.getEncryptString(path) : path,
                    !isPlainFile ? Utils.getEncryptString(newDisplayName) : newDisplayName);
        });
    }

    public void deleteVideo(Video video, boolean isPlainFile) {
        App.appExecutors.diskIO().execute(() -> {
            // The database row is removed first, then the file on disk.
            database.videoDao().delete(video);
            // On disk, plain entries keep the stored path, while private ones use the encrypted
            // form of it.
            String path = isPlainFile? video.getPath() : Utils.getEncryptString(video.getPath());
            Utils.deleteFile(path);
        });
    }

    public void deletePlayList(PlayList playList) {
        App.appExecutors.diskIO().execute(() -> database.playListDao().delete(playList));
    }

    public void updateVideo(String path) {
        App.appExecutors.diskIO().execute(() -> database.videoDao().updateVideo(path));
    }

    public void updateVideoEncrypt(String path, String encryptName, boolean toEncrypt) {
        App.appExecutors.diskIO().execute(() -> {
            database.videoDao().updateVideoEncrypt(path);
            // Encrypting renames the plain path to the encrypted form of encryptName; decrypting
            // renames the encrypted form of path to the plain encryptName.
            String source = toEncrypt ? path : Utils.getEncryptString(path);
            String dest = toEncrypt ? Utils.getEncryptString(encryptName) : encryptName;
            Utils.rename(source, dest);
        });
    }
}
