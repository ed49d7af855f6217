/*
 * Immutable record of one appreciation: who sent it, who received it, its title and its text, with
 * only getters after construction. Two constructors fill it fully or partly, and each getter hands
 * back whatever was stored, so callers see null for any field the chosen constructor skipped.
 */
package com.symbol.zapp.model;

public class AppreciationTabModel {

    private int appreciationId;
    private String title, description;
    private String fromEmail, fromFName, fromLName, toEmail, toFName, toLName;

    public AppreciationTabModel(int appreciationId, String title, String description, String fromEmail, String fromFName, String fromLName,
                                String toEmail, String toFName, String toLName) {
        this.appreciationId = appreciationId;
        this.title = title;
        this.description = description;
        this.fromEmail = fromEmail;
        this.fromFName = fromFName;
        this.fromLName = fromLName;
        this.toEmail = toEmail;
        this.toFName = toFName;
        this.toLName = toLName;

    }

    /**
     * Short form with only the two emails and the text: appreciationId stays 0, and the title and
     * all four name fields stay null.
     */
    public AppreciationTabModel(String from_email, String to_email, String description){
        this.description = description;
        this.fromEmail = from_email;
        this.toEmail= to_email;

    }

    public int getAppreciationId() {
        return appreciationId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public String getFromFName() {
        return fromFName;
    }

    public String getFromLName() {
        return fromLName;
    }

    public String getToEmail() {
        return toEmail;
    }

    public String getToFName() {
        return toFName;
    }

    public String getToLName() {
        return toLName;
    }
}
