package androidx.room;

/**
 * Stands in for Room's RxJava 2 support (artifact room-rxjava2), which no registry here serves:
 * what the generated DAO code throws when a Single's query finds no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
