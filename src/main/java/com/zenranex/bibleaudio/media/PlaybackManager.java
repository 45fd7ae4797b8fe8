/*
 * Keeps one process-wide MediaPlayer and the Song it holds, and reports to registered listeners.
 * play either resumes the current song when the URI matches, or releases the old player and builds
 * a new one. A new player takes the downloaded file over the stream and is prepared
 * asynchronously; onPrepared then starts it. State changes, completion and errors all reach every
 * listener through setState, in registration order.
 */
package com.zenranex.bibleaudio.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import com.zenranex.bibleaudio.media.objects.Song;
import com.zenranex.bibleaudio.utils.DownloadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one song at a time through MediaPlayer: the downloaded file when there is one, else the
 * stream. Listeners hear of the song, of each state change and of the end.
 */
public class PlaybackManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = PlaybackManager.class.getName();
    private static PlaybackManager INSTANCE;

    /**
     * Each listener is kept once, in registration order. A listener that is never unregistered
     * goes on receiving calls.
     */
    private final List<OnChangedListener> mListeners = new ArrayList<>();
    /**
     * Null until the first play, and null again after relaxResources releases it; mSong is cleared
     * with it.
     */
    private MediaPlayer mMediaPlayer;
    private Song mSong;

    public interface OnChangedListener {
        void onSongChanged(Song song);

        void onPlaybackStateChanged(PlaybackStateCompat state);

        void onPlaybackCompleted();
    }

    public synchronized static PlaybackManager get() {
        if (INSTANCE == null) {
            INSTANCE = new PlaybackManager();
        }
        return INSTANCE;
    }

    public void registerListener(OnChangedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(OnChangedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Resumes the paused song, or starts the given one from its beginning.
     */
    public void play(Song song) {
        // Resuming needs only the same URI and a live player. A paused player continues, a
        // finished one restarts from the beginning, and no new data source is set.
        if (mMediaPlayer != null && mSong != null && mSong.getSongURI().equals(song.getSongURI())) {
            mMediaPlayer.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
            return;
        }
        relaxResources(true);
        mSong = song;
        // Relies on ServiceHelper having been created with a context earlier, since get ignores
        // its argument once the instance exists. An empty local path means the chapter isn't
        // downloaded, so the stream URI is used.
        String path = DownloadUtil.get(ServiceHelper.get(null).mContext).getLocalSongPath(song);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        // Listeners learn of the new song before preparing, so they hear of it even when the
        // source then fails.
        for (OnChangedListener listener : mListeners) {
            listener.onSongChanged(song);
        }
        try {
            mMediaPlayer.setDataSource(TextUtils.isEmpty(path) ? song.getSongURI() : path);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.i(TAG, "[ERROR] " + e);
            relaxResources(true);
            setState(PlaybackStateCompat.STATE_STOPPED);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Releases the player when asked to; the next play starts afresh.
     */
    public void relaxResources(boolean releasePlayer) {
        if (releasePlayer && mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mSong = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        setState(PlaybackStateCompat.STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The player is kept after completion, so playing the same song again restarts it without
        // preparing.
        setState(PlaybackStateCompat.STATE_STOPPED);
        for (OnChangedListener listener : mListeners) {
            listener.onPlaybackCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.i(TAG, "[ERROR] " + what + " " + extra);
        relaxResources(true);
        setState(PlaybackStateCompat.STATE_STOPPED);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion; the player has already been released by then.
        return true;
    }

    private void setState(int state) {
        // Position is reported as unknown and speed as 1.0; only the state code differs between
        // calls.
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f)
                .build();
        for (OnChangedListener listener : mListeners) {
            listener.onPlaybackStateChanged(playbackState);
        }
    }
}
