package app.listeners;

public final class HistoryDao implements HistoryDaoContract {

    /**
     * Builds the insert and delete statements for this database without keeping them.
     */
    public HistoryDao(z0.o_2 database) {
        new HistoryInsertStatement(database);
        new HistoryDeleteStatement(database);
    }
}
