package com.data.models.series;

import com.data.models.episode.Episode;

import java.util.List;

/**
 * A series with its episodes. Two series are equal when their ids are equal, so a list can find
 * an entry from an id alone.
 */
public class Series {

    private int id;
    private String name;
    private String featureImage;
    private String thumbnailImage;
    /**
     * Null when the server sends no series_type or an unknown one.
     */
    private Type type;
    private String description;
    /**
     * The current user's own rating; avgRating is the average over all users.
     */
    private float rating;
    private float avgRating;
    private boolean reviewed;
    private boolean favorite;
    private String trailerVideoKeyEn;
    private String trailerVideoKeyHin;
    /**
     * Returned by reference and sorted in place by the detail screen, so it must be mutable.
     */
    private List<Episode> episodeList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeatureImage() {
        return featureImage;
    }

    public void setFeatureImage(String featureImage) {
        this.featureImage = featureImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setTrailerVideoKeyEn(String trailerVideoKeyEn) {
        this.trailerVideoKeyEn = trailerVideoKeyEn;
    }

    public void setTrailerVideoKeyHin(String trailerVideoKeyHin) {
        this.trailerVideoKeyHin = trailerVideoKeyHin;
    }

    public List<Episode> getEpisodeList() {
        return episodeList;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((Series) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
