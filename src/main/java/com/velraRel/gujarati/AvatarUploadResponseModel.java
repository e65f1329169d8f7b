/*
 * Holds the parsed status string of the avatar-upload reply, read back through its getter.
 */
package com.velraRel.gujarati;

/**
 * Reply of avatar-upload.
 */
public final class AvatarUploadResponseModel {

    private String status;

    public String getStatus() {
        return status;
    }
}
