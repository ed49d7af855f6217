/*
 * Serializable description of one training session, holding its names, description, dates, times,
 * rating, seat count, venue and target attendees as strings, plus lists of its comments and
 * enrollments. One constructor takes everything, including an integer id and both lists; the other
 * takes only the text fields. Getters return the stored values, and each list getter returns the
 * very list this model holds, so edits made through it change the model's own list.
 */
package com.symbol.zapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainingTabModel implements Serializable {

    private int id;
    private String trainingName, trainerName, description, startDate, endDate, startTime, endTime, rating, availableSeats, venue, targetAttendees;
    /**
     * Both lists start empty, so an object built with the short constructor gives back empty
     * lists, and callers can iterate them without a null check.
     */
    private ArrayList<CommentModel> mCommentInfos = new ArrayList<>();
    private ArrayList<EnrollModel> mEnrollInfos = new ArrayList<>();

    public TrainingTabModel(int id, String trainingName, String trainerName, String description, String startDate, String endDate,
                            String startTime, String endTime, String rating, String availableSeats, String venue, String targetAttendees,
                            ArrayList<CommentModel> mCommentInfos, ArrayList<EnrollModel> mEnrollInfos) {
        this.id = id;
        this.trainingName = trainingName;
        this.trainerName = trainerName;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rating = rating;
        this.availableSeats = availableSeats;
        this.venue = venue;
        this.targetAttendees = targetAttendees;
        // The full constructor replaces the empty defaults with the passed lists as they are;
        // passing null here makes the matching getter return null.
        this.mCommentInfos = mCommentInfos;
        this.mEnrollInfos = mEnrollInfos;
    }

    /**
     * Short form: id stays 0 and both lists keep their empty defaults.
     */
    public TrainingTabModel(String trainingName, String trainerName, String description, String startDate, String endDate,
                            String startTime, String endTime, String rating, String availableSeats, String venue, String targetAttendees) {
        this.trainingName = trainingName;
        this.trainerName = trainerName;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rating = rating;
        this.availableSeats = availableSeats;
        this.venue = venue;
        this.targetAttendees = targetAttendees;
    }

    /**
     * Returns 0 for objects built with the short constructor, since that path never sets id.
     */
    public int getId() {
        return id;
    }

    public String getTrainingName() {
        return trainingName;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRating() {
        return rating;
    }

    public String getAvailableSeats() {
        return availableSeats;
    }

    public String getVenue() {
        return venue;
    }

    public String getTargetAttendees() {
        return targetAttendees;
    }

    public ArrayList<CommentModel> getmCommentInfos() {
        return mCommentInfos;
    }

    public ArrayList<EnrollModel> getEnrollInfos() {
        return mEnrollInfos;
    }
}
