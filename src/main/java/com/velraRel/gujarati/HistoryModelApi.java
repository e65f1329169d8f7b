/*
 * Wraps the history reply. HistoryActivity appends data only when both the body and data are
 * non-null.
 */
package com.velraRel.gujarati;

import java.util.ArrayList;

/**
 * Reply of get_history_list: the user's history entries in data, newest first.
 */
public final class HistoryModelApi {

    private String status;

    private ArrayList<HistoryListModelApi> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<HistoryListModelApi> getData() {
        return data;
    }
}
