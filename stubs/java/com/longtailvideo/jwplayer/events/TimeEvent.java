// Stand-in for the JW Player SDK (a video renderer and streaming service that cannot run here): see JWPlayerView.
package com.longtailvideo.jwplayer.events;

/** Playback moved on; read the position from the player. */
public class TimeEvent {
}
