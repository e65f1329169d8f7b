/*
 * Room statement that adds one row to the history table from an id, a word and a translation.
 */
package app.listeners;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryInsertStatement extends SharedSQLiteStatement {

    public HistoryInsertStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns a bound id of 0 into NULL, so 0 is never stored as an id. INSERT OR IGNORE
        // skips a row that breaks a constraint instead of failing.
        return "INSERT OR IGNORE INTO `HistoryModel` (`id`,`word`,`translate`) VALUES (nullif(?, 0),?,?)";
    }
}
