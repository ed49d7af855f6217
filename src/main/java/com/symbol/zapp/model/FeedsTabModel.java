/*
 * Holds one feed's fields as they are filled in from the server, with getters for display and one
 * setter so the like count can be changed in place without rebuilding the model.
 */
package com.symbol.zapp.model;

/**
 * One feed of the feeds tab, as the server sends it: the poster, the text, the optional image and
 * the likes.
 */
public class FeedsTabModel {

    private int id, userId, totalLikes;
    private String userName, userEmail, comment, imgUrl;
    private boolean feedLiked;

    public FeedsTabModel(int id, int userId, String userName, String userEmail, String comment, String imgUrl,
                         boolean feedLiked, int totalLikes) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.comment = comment;
        this.imgUrl = imgUrl;
        this.feedLiked = feedLiked;
        this.totalLikes = totalLikes;
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getComment() {
        return comment;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The like count is the only field that can change after construction.
     */
    public int getTotal_like() {
        return totalLikes;
    }

    public void setTotal_like(int totalLikes) {
        this.totalLikes = totalLikes;
    }
}
