/*
 * DeleteHistoryCallback and ShareResultCallback react only to the call's outcome, never to these
 * fields.
 */
package com.velraRel.gujarati;

/**
 * Reply of save_history, save_favorite, delete_history and delete_favorite.
 */
public final class SaveHistoryModel {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
