package unnamed;

/**
 * Unchecked exception carrying a CrashReport. The report's throwable and description serve as this
 * exception's cause and message.
 */
public class ReportedException extends RuntimeException {

    public CrashReport wrapped;

    public ReportedException(CrashReport wrapped) {
        this.wrapped = wrapped;
    }

    public CrashReport getWrapped() {
        return this.wrapped;
    }

    @Override
    public Throwable getCause() {
        // Read from the report on each call, not from the superclass's stored cause, so changes to
        // the report show up here.
        return this.wrapped.getThrowable();
    }

    @Override
    public String getMessage() {
        return this.wrapped.getDescription();
    }

}
