/*
 * Immutable holder of seven nullable values assigned straight from the constructor. The reasons
 * list is kept by reference, not copied, and its element type is never checked.
 */
package app.callguard;

import java.util.List;

/** A Pigeon class the codec carries under tag 161; no host API produces it. */
public final class ChapterInfo {
    public final Long id;
    public final Long sequence;
    public final Long startsAt;
    public final CallVerdict interruption;
    public final RiskReasonCode score;
    public final String verdict;
    public final List reasons;

    public ChapterInfo(Long id, Long sequence, Long startsAt, CallVerdict interruption, RiskReasonCode score, String verdict, List reasons) {
        this.id = id;
        this.sequence = sequence;
        this.startsAt = startsAt;
        this.interruption = interruption;
        this.score = score;
        this.verdict = verdict;
        this.reasons = reasons;
    }
}
