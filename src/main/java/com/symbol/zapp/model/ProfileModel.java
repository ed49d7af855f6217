/*
 * Read-only profile entry pairing a first and last name with a description text, all set once by
 * the constructor and exposed through getters.
 */
package com.symbol.zapp.model;

public class ProfileModel {
    private String fromFName, fromLName;
    private String description;
    public ProfileModel(String firstname, String lastname, String description){
        this.fromFName = firstname;
        this.fromLName = lastname;
        this.description = description;
    }

    public String getFromFName() {
        return fromFName;
    }

    public String getFromLName() {
        return fromLName;
    }

    public String getDescription() {
        return description;
    }
}
