package app.startup;

/** Thrown when a component cannot be created; wraps the cause. */
public final class StartupException extends RuntimeException {
    public StartupException(Throwable cause) {
        super(cause);
    }
}
