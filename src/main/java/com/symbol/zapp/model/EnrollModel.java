/*
 * Serializable record of one enrollment, tying an enrollment id and an enroller string to a
 * training by its integer id; all three are fixed at construction and read only through getters.
 */
package com.symbol.zapp.model;

import java.io.Serializable;

public class EnrollModel implements Serializable {
    private String enrollId;
    private int trainingId;
    private String enroller;

    public EnrollModel(String enrollId, int trainingId, String enroller) {
        this.enrollId = enrollId;
        this.trainingId = trainingId;
        this.enroller = enroller;
    }

    public String getEnrollId() {
        return enrollId;
    }

    public int getTrainingId() {
        return trainingId;
    }

    public String getEnroller() {
        return enroller;
    }
}
