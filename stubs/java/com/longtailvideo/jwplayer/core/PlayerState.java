// Stand-in for the JW Player SDK (a video renderer and streaming service that cannot run here): see JWPlayerView.
package com.longtailvideo.jwplayer.core;

/** The player's state. IDLE before playing, COMPLETE once the end is reached. */
public enum PlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE
}
