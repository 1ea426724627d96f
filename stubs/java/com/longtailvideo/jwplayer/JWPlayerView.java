// Stand-in for the JW Player SDK (a video renderer and streaming service that cannot run here): a
// FrameLayout that plays nothing but keeps a player's clock, state and events.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The player view. No stream is fetched: every loaded item lasts 600 s, and playback is a clock
 * driven by a Handler on the main looper, so it moves only as that looper's time passes.
 * <ul>
 * <li>load: IDLE, position 0; 300 ms later the duration is known and onReady fires.</li>
 * <li>play from IDLE or COMPLETE: BUFFERING with onBuffer; 500 ms after ready, PLAYING with
 * onPlay(old state BUFFERING). play from PAUSED: PLAYING at once with onPlay(old state PAUSED).</li>
 * <li>while PLAYING: every 100 ms the position grows by 0.1 s and onTime fires; at the duration
 * the state becomes COMPLETE (the last onTime sees position == duration).</li>
 * <li>pause: PAUSED from BUFFERING or PLAYING. seek: moves the position, within the duration.</li>
 * <li>a click on the view (performClick) is a tap on the display: onDisplayClick.</li>
 * </ul>
 * Each load logs "load &lt;file&gt;" under the tag JWPlayerView.
 */
public class JWPlayerView extends FrameLayout {

    private static final String TAG = "JWPlayerView";
    private static final double DURATION_SECONDS = 600;
    private static final long READY_DELAY_MS = 300;
    private static final long BUFFER_DELAY_MS = 500;
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VideoPlayerEvents.OnReadyListener> readyListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnDisplayClickListener> displayClickListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnBufferListener> bufferListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnPlayListener> playListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnTimeListener> timeListeners = new ArrayList<>();

    private PlaylistItem item;
    private boolean ready;
    private PlayerState state = PlayerState.IDLE;
    private double position;
    private double duration;
    private boolean mute;
    private boolean fullscreen;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK_MS / 1000.0, duration);
            if (position >= duration) {
                state = PlayerState.COMPLETE;
            } else {
                handler.postDelayed(this, TICK_MS);
            }
            for (VideoPlayerEvents.OnTimeListener l : timeListeners) {
                l.onTime(new TimeEvent());
            }
        }
    };

    private final Runnable startPlaying = () -> {
        PlayerState oldState = state;
        state = PlayerState.PLAYING;
        handler.postDelayed(tick, TICK_MS);
        for (VideoPlayerEvents.OnPlayListener l : playListeners) {
            l.onPlay(new PlayEvent(oldState));
        }
    };

    private final Runnable becomeReady = () -> {
        ready = true;
        duration = DURATION_SECONDS;
        position = Math.min(position, duration);
        if (state == PlayerState.BUFFERING) {
            handler.postDelayed(startPlaying, BUFFER_DELAY_MS);
        }
        for (VideoPlayerEvents.OnReadyListener l : readyListeners) {
            l.onReady(new ReadyEvent());
        }
    };

    public JWPlayerView(Context context) {
        this(context, null);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(v -> {
            for (VideoPlayerEvents.OnDisplayClickListener l : displayClickListeners) {
                l.onDisplayClick(new DisplayClickEvent());
            }
        });
    }

    public void load(PlaylistItem playlistItem) {
        handler.removeCallbacksAndMessages(null);
        item = playlistItem;
        ready = false;
        state = PlayerState.IDLE;
        position = 0;
        duration = 0;
        Log.i(TAG, "load " + playlistItem.getFile());
        handler.postDelayed(becomeReady, READY_DELAY_MS);
    }

    /** Kept only: there is no window to take over here. */
    public void setFullscreen(boolean fullscreen, boolean allowRotation) {
        this.fullscreen = fullscreen;
    }

    public void play() {
        if (item == null) {
            return;
        }
        if (state == PlayerState.PAUSED && ready) {
            startPlaying.run();
        } else if (state == PlayerState.IDLE || state == PlayerState.COMPLETE || state == PlayerState.PAUSED) {
            if (state == PlayerState.COMPLETE) {
                position = 0;
            }
            state = PlayerState.BUFFERING;
            if (ready) {
                handler.postDelayed(startPlaying, BUFFER_DELAY_MS);
            }
            for (VideoPlayerEvents.OnBufferListener l : bufferListeners) {
                l.onBuffer(new BufferEvent());
            }
        }
    }

    public void pause() {
        if (state == PlayerState.PLAYING || state == PlayerState.BUFFERING) {
            handler.removeCallbacks(tick);
            handler.removeCallbacks(startPlaying);
            state = PlayerState.PAUSED;
        }
    }

    /** In seconds. */
    public void seek(double seconds) {
        position = Math.max(0, duration > 0 ? Math.min(seconds, duration) : seconds);
        if (state == PlayerState.COMPLETE && position < duration) {
            state = PlayerState.PAUSED;
        }
    }

    public PlayerState getState() {
        return state;
    }

    /** In seconds. */
    public double getPosition() {
        return position;
    }

    /** In seconds; 0 until the item is ready. */
    public double getDuration() {
        return duration;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /** A player that can't be seen stops playing. */
    public void onStop() {
        pause();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        item = null;
        ready = false;
        state = PlayerState.IDLE;
    }

    public void addOnReadyListener(VideoPlayerEvents.OnReadyListener listener) {
        readyListeners.add(listener);
    }

    public void addOnDisplayClickListener(VideoPlayerEvents.OnDisplayClickListener listener) {
        displayClickListeners.add(listener);
    }

    public void addOnBufferListener(VideoPlayerEvents.OnBufferListener listener) {
        bufferListeners.add(listener);
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        playListeners.add(listener);
    }

    public void addOnTimeListener(VideoPlayerEvents.OnTimeListener listener) {
        timeListeners.add(listener);
    }
}
