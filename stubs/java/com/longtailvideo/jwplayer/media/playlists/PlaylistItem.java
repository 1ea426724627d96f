// Stand-in for the JW Player SDK (a video renderer and streaming service that cannot run here): see JWPlayerView.
package com.longtailvideo.jwplayer.media.playlists;

/** One video to play: its stream address, title and description. */
public class PlaylistItem {
    private final String file;
    private final String title;
    private final String description;

    private PlaylistItem(Builder builder) {
        file = builder.file;
        title = builder.title;
        description = builder.description;
    }

    public String getFile() {
        return file;
    }

    @Override
    public String toString() {
        return "PlaylistItem{file=" + file + ", title=" + title + ", description=" + description + "}";
    }

    public static class Builder {
        private String file;
        private String title;
        private String description;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
