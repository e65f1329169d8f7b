/*
 * Holds one parsed ranking entry, its rank and user_email, read back only through the getters.
 */
package com.velraRel.gujarati;

/**
 * One entry of the ranking.
 */
public final class GameRankModel {

    private int rank;

    private String user_email;

    public int getRank() {
        return rank;
    }

    public String getUser_email() {
        return user_email;
    }
}
