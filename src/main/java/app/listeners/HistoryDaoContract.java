package app.listeners;

/**
 * The DAO type HistoryDao implements; HistoryDao declares no operations of its own.
 */
public interface HistoryDaoContract {
}
