package com.symbol.zapp.model;

/**
 * One user enrolled in a training, as listed on the training details screen.
 */
public class EnrolledInfo {

    private String id, name, email;

    public EnrolledInfo(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
