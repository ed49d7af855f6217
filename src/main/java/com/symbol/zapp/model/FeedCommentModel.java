package com.symbol.zapp.model;

/**
 * One comment of a feed or training discussion, with its writer's name and email.
 */
public class FeedCommentModel {

    private int id;
    private String comment, userId, firstName, lastName, email;

    public FeedCommentModel(int id, String comment, String userId, String firstName, String lastName, String email) {
        this.id = id;
        this.comment = comment;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getComment() {
        return comment;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
