/*
 * A match outcome that carries only a candidate count. Two instances are equal exactly when their
 * counts are equal, and hashing and toString follow that same count.
 */
package app.media;

public final class AmbiguousMatch implements MatchResult {
    public final int candidateCount;

    public AmbiguousMatch(int candidateCount) {
        this.candidateCount = candidateCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AmbiguousMatch && this.candidateCount == ((AmbiguousMatch) other).candidateCount;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.candidateCount);
    }

    @Override
    public String toString() {
        return "Ambiguous(candidateCount=" + this.candidateCount + ")";
    }
}
