/*
 * Builds an insert statement and a delete statement for the history table against the given Room
 * database.
 */
package app.listeners;

import androidx.room.RoomDatabase;

public final class HistoryDao implements HistoryDaoContract {

    public HistoryDao(RoomDatabase database) {
        new HistoryInsertStatement(database);
        new HistoryDeleteStatement(database);
    }
}
