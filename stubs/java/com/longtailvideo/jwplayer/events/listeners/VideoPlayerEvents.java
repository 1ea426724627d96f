// Stand-in for the JW Player SDK (a video renderer and streaming service that cannot run here): see JWPlayerView.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;

/** The player's event listeners; each is called on the main thread. */
public interface VideoPlayerEvents {

    interface OnReadyListener {
        void onReady(ReadyEvent readyEvent);
    }

    interface OnDisplayClickListener {
        void onDisplayClick(DisplayClickEvent displayClickEvent);
    }

    interface OnBufferListener {
        void onBuffer(BufferEvent bufferEvent);
    }

    interface OnPlayListener {
        void onPlay(PlayEvent playEvent);
    }

    interface OnTimeListener {
        void onTime(TimeEvent timeEvent);
    }
}
