/*
 * Room statement that deletes one history row, matched by its id.
 */
package app.listeners;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryDeleteStatement extends SharedSQLiteStatement {

    public HistoryDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The single placeholder is bound to the id of the row to delete.
        return "DELETE FROM `HistoryModel` WHERE `id` = ?";
    }
}
