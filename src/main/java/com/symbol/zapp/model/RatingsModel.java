/*
 * Read-only holder for one rating: its id, the training id, the rating value, a description and
 * the user id, all kept as strings exactly as passed to the constructor.
 */
package com.symbol.zapp.model;

public class RatingsModel {
    private String id, trainingId, rating, description, userId;

    public RatingsModel(String id, String trainingId, String rating, String description, String userId) {
        this.id = id;
        this.trainingId = trainingId;
        this.rating = rating;
        this.description = description;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public String getRating() {
        return rating;
    }

    public String getDescription() {
        return description;
    }

    public String getUserId() {
        return userId;
    }
}
