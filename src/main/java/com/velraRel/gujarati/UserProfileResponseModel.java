/*
 * Holds the status string of a user-profile reply; there is no setter, only the getter.
 */
package com.velraRel.gujarati;

/**
 * Reply of user-profile.
 */
public final class UserProfileResponseModel {

    private String status;

    public String getStatus() {
        return status;
    }
}
