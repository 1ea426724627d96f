/*
 * Holds one episode as a reply gives it: names and images, English and Hindi video, trailer and
 * PDF keys, the user's own and the average rating, flags, and nested lists of related episodes,
 * preview pages and video frames. Every accessor stores or returns its value as is, with no checks
 * or copies, so unset references stay null and the lists and dates it returns are the live
 * objects. Identity rests on id alone, and equals and hashCode are kept in step, so episodes work
 * as keys in hashed collections.
 */
package com.data.models.episode;

import com.data.models.series.Type;

import java.util.Calendar;
import java.util.List;

/**
 * An episode with its English and Hindi video keys and PDFs, previews, video frames and related
 * episodes. Two episodes are equal when their ids are equal, so a list can find an entry from an
 * id alone.
 */
public class Episode {

    /**
     * The only field that equals and hashCode read; changing it on an episode already held in a
     * HashSet or HashMap leaves it filed under its old hash.
     */
    private int id;
    private String name;
    private String featuredImage;
    private String thumbnailImage;
    private int number;
    /**
     * Null when the server sends no created_on.
     */
    private Calendar createdOn;
    private boolean free;
    private String seriesName;
    private String description;
    private String videoKeyEn;
    private String videoKeyHin;
    private String trailerVideoKeyEn;
    private String trailerVideoKeyHin;
    /**
     * The current user's own rating; avgRating is the average over all users.
     */
    private float rating;
    private float avgRating;
    private boolean reviewed;
    private boolean favorite;
    /**
     * Null when the server sends no episode_type or an unknown one.
     */
    private Type type;
    /**
     * Kept as the server's text; "1" means the episode has that form.
     */
    private String isMotion;
    /**
     * Like isMotion, kept as text rather than as a boolean.
     */
    private String isComic;
    private List<Episode> relatedList;
    /**
     * PreviewImage and Frame are Serializable, so these lists can travel in a Bundle on their own,
     * while Episode itself is not Serializable.
     */
    private List<PreviewImage> previewImages;
    private List<Frame> frameList;
    private String episodePdfEn;
    private String episodePdfHin;

    public int getId() {
        return id;
    }

    /**
     * Any int is stored; two episodes both left at the default 0 compare equal.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Returns the stored Calendar itself, so calling add or set on it changes this episode's date.
     */
    public Calendar getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Calendar createdOn) {
        this.createdOn = createdOn;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoKeyEn() {
        return videoKeyEn;
    }

    public void setVideoKeyEn(String videoKeyEn) {
        this.videoKeyEn = videoKeyEn;
    }

    public String getVideoKeyHin() {
        return videoKeyHin;
    }

    public void setVideoKeyHin(String videoKeyHin) {
        this.videoKeyHin = videoKeyHin;
    }

    public void setTrailerVideoKeyEn(String trailerVideoKeyEn) {
        this.trailerVideoKeyEn = trailerVideoKeyEn;
    }

    public void setTrailerVideoKeyHin(String trailerVideoKeyHin) {
        this.trailerVideoKeyHin = trailerVideoKeyHin;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getIsMotion() {
        return isMotion;
    }

    public void setIsMotion(String isMotion) {
        this.isMotion = isMotion;
    }

    /**
     * Test with "1".equals(getIsComic()), which gives false rather than throwing when the value is
     * null.
     */
    public String getIsComic() {
        return isComic;
    }

    public void setIsComic(String isComic) {
        this.isComic = isComic;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this episode.
     */
    public List<Episode> getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(List<Episode> relatedList) {
        this.relatedList = relatedList;
    }

    public List<PreviewImage> getPreviewImages() {
        return previewImages;
    }

    public void setPreviewImages(List<PreviewImage> previewImages) {
        this.previewImages = previewImages;
    }

    public List<Frame> getFrameList() {
        return frameList;
    }

    public void setFrameList(List<Frame> frameList) {
        this.frameList = frameList;
    }

    public String getEpisodePdfEn() {
        return episodePdfEn;
    }

    public void setEpisodePdfEn(String episodePdfEn) {
        this.episodePdfEn = episodePdfEn;
    }

    public String getEpisodePdfHin() {
        return episodePdfHin;
    }

    public void setEpisodePdfHin(String episodePdfHin) {
        this.episodePdfHin = episodePdfHin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Episode, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // An episode holding only id 7 equals a fully loaded episode 7, whatever their names,
        // ratings or lists.
        return id == ((Episode) o).id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so equal ids always give equal hashes; id 7 hashes to 7.
        return id;
    }
}
