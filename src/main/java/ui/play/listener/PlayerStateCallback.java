/*
 * Reacts to GSY video player events for PlayActivity. When preparation starts it records the title
 * and play path. When preparation ends it takes the audio session for the equalizer once, updates
 * the current video and the playing row for non-default lists, stores the video's duration and
 * size in the database on the disk executor, and sets up mute. A play error shows a toast.
 */
package ui.play.listener;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.zenlavex.R;
import com.zenlavex.app.App;
import com.zenlavex.data.dao.VideoDao;
import com.zenlavex.modules.play.PlayActivity;
import com.zenlavex.utils.ToastUtils;
import com.zenlavex.utils.Utils;

public class PlayerStateCallback extends GSYSampleCallBack {
    public final PlayActivity activity;

    public PlayerStateCallback(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        // objects[0] must be the title string; an empty array throws here.
        String title = (String) objects[0];
        // A private list plays the hidden file; its record is kept under the plain path.
        if (PlayActivity.getListType(activity) == PlayActivity.TYPE_ENCRYPT)
            url = url.substring(0, url.length() - Utils.ENCRYPT_SUFFIX.length());
        PlayActivity.updateVideoRecord(activity, title, url);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Zero means no session has been stored yet, so the session id is read from the media
        // player and the equalizer settings applied only on the first prepare.
        if (PlayActivity.getAudioSessionId(activity) == 0) {
            PlayActivity.setAudioSessionId(activity, PlayActivity.getVideoPlayer(activity).getGSYVideoManager().getPlayer().getMediaPlayer().getAudioSessionId());
            activity.applyEqualizerSettings();
        }
        // For non-default lists the current video comes from the playlist adapter at the playing
        // position; that position is then marked as playing and the list redrawn.
        if (PlayActivity.getListType(activity) != PlayActivity.TYPE_DEFAULT) {
            PlayActivity.setCurrentVideo(activity,PlayActivity.getVideoPlayer(activity).getPlayVideoAdapter().getItem(PlayActivity.getVideoPlayer(activity).getPlayingPosition()));
            PlayActivity.getVideoPlayer(activity).setPlayingIndex(PlayActivity.getVideoPlayer(activity).getPlayingPosition());
            PlayActivity.getVideoPlayer(activity).getPlayVideoAdapter().notifyDataSetChanged();
        }
        // The database work runs off the main thread and reads the current video and player values
        // when the task runs, not when it is posted.
        App.appExecutors.diskIO().execute(() -> {
            VideoDao videoDao = PlayActivity.getDatabase(activity).videoDao();
            // Only a row that already exists for the path is updated; nothing is inserted.
            if (videoDao.loadVideoByPath(PlayActivity.getCurrentVideo(activity).getPath()) > 0)
                videoDao.updateVideo(PlayActivity.getVideoPlayer(activity).getDuration(), PlayActivity.getVideoPlayer(activity).getCurrentVideoWidth(), PlayActivity.getVideoPlayer(activity).getCurrentVideoHeight(), PlayActivity.getCurrentVideo(activity).getPath());
        });
        PlayActivity.getVideoPlayer(activity).initMute();
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // The message comes from the video_cannot_parsed string resource.
        ToastUtils.showToast(activity, activity.getString(R.string.video_cannot_parsed));
    }
}
