package app.listeners;

public final class HistoryDeleteStatement extends z0.d_2 {

    public HistoryDeleteStatement(z0.o_2 database) {
        super(database, 0);
    }

    @Override
    public final String a() {
        // Removes at most the row with that id; an unknown id changes nothing.
        return "DELETE FROM `HistoryModel` WHERE `id` = ?";
    }
}
