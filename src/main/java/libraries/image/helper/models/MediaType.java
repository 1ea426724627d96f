/*
 * Lists the two kinds of media: photo and video.
 */
package libraries.image.helper.models;

public enum MediaType {
    PHOTO, VIDEO
}
