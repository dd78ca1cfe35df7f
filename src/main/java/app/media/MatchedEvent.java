/*
 * A match outcome that names one event id. Equality, hashing and toString all depend only on that
 * id.
 */
package app.media;

public final class MatchedEvent implements MatchResult {
    public final long eventId;

    public MatchedEvent(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof MatchedEvent && this.eventId == ((MatchedEvent) other).eventId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so ids that differ only in their upper bits
        // can still collide.
        return Long.hashCode(this.eventId);
    }

    @Override
    public String toString() {
        return "Matched(eventId=" + this.eventId + ")";
    }
}
