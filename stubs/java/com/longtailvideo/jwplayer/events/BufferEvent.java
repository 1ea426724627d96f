// Stand-in for the JW Player SDK (a video renderer and streaming service that cannot run here): see JWPlayerView.
package com.longtailvideo.jwplayer.events;

/** The player is buffering before it plays. */
public class BufferEvent {
}
