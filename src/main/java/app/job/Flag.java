package app.job;

/** An empty job state (kotlinx.coroutines' Empty): new or active. */
public final class Flag {
    public final boolean isActive;

    public Flag(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "Empty{" + (isActive ? "Active" : "New") + '}';
    }
}
