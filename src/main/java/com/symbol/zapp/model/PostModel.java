/*
 * Holds one post row with no setters, keeping every column, ids included, as a String.
 */
package com.symbol.zapp.model;

/**
 * One row of the post table.
 */
public class PostModel {

    private String postId, postTitle, postDescription, postCreatorId;

    public PostModel(String postId, String postTitle, String postDescription, String postCreatorId) {
        this.postId = postId;
        this.postTitle = postTitle;
        this.postDescription = postDescription;
        this.postCreatorId = postCreatorId;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public String getPostCreatorId() {
        return postCreatorId;
    }
}
