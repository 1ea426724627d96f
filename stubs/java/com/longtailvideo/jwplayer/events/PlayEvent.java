// Stand-in for the JW Player SDK (a video renderer and streaming service that cannot run here): see JWPlayerView.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

/** Playback started; getOldState() is the state it started from (BUFFERING or PAUSED). */
public class PlayEvent {
    private final PlayerState oldState;

    public PlayEvent(PlayerState oldState) {
        this.oldState = oldState;
    }

    public PlayerState getOldState() {
        return oldState;
    }
}
