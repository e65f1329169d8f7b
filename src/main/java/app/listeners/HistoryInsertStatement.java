package app.listeners;

public final class HistoryInsertStatement extends z0.d_2 {

    public HistoryInsertStatement(z0.o_2 database) {
        super(database, 1);
    }

    @Override
    public final String a() {
        // An id of 0 is sent as NULL, and a row that conflicts is silently skipped.
        return "INSERT OR IGNORE INTO `HistoryModel` (`id`,`word`,`translate`) VALUES (nullif(?, 0),?,?)";
    }
}
