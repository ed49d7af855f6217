/*
 * Serializable value holder for one comment, keeping its id, author id, text, comment type id,
 * type name and the author's first name, last name and email, all as strings. Every field is set
 * once in the constructor and read back unchanged through the getters.
 */
package com.symbol.zapp.model;

import java.io.Serializable;

/**
 * Being Serializable lets comments travel inside a serialized TrainingTabModel, whose comment list
 * holds this type.
 */
public class CommentModel implements Serializable {
    private String commentId, userId, description, commentTypeId, commentType;
    private String firstName, lastName, email;

    public CommentModel(String commentId, String userId, String description, String commentTypeId, String commentType, String firstName,
                        String lastName, String email) {
        this.commentId = commentId;
        this.userId = userId;
        this.description = description;
        this.commentTypeId = commentTypeId;
        this.commentType = commentType;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDescription() {
        return description;
    }

    public String getCommentTypeId() {
        return commentTypeId;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}
