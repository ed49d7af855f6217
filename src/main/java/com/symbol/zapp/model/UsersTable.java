package com.symbol.zapp.model;

/**
 * One row of the users table: the users an appreciation can be sent to.
 */
public class UsersTable {

    private int id;
    private String name, email;

    public UsersTable(int id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
