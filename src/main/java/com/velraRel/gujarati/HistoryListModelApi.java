/*
 * One history row; its object_id feeds both the search extra and delete requests.
 */
package com.velraRel.gujarati;

/**
 * One history entry; object_id is the word that was opened.
 */
public final class HistoryListModelApi {

    private String object_id;

    public String getObject_id() {
        return object_id;
    }
}
