/*
 * Result of inspecting a recording: a ReadabilityState plus an optional duration in milliseconds.
 * Both fields may be null, and equality, hashing and the text form cover both.
 */
package app.callguard;

import static app.tasks.BillingHelper.areEqual;
import static app.tasks.BillingHelper.hashOf;

public final class RecordingInspectionDto {
   public final ReadabilityState status;
   public final Long durationMs;

   public RecordingInspectionDto(ReadabilityState status, Long durationMs) {
      this.status = status;
      this.durationMs = durationMs;
   }

   @Override
   public boolean equals(Object it) {
      if (it != null && it.getClass().equals(RecordingInspectionDto.class)) {
         if (this != it) {
            RecordingInspectionDto that = (RecordingInspectionDto) it;
            if (!areEqual(this.status, that.status) || !areEqual(this.durationMs, that.durationMs)) {
               return false;
            }
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Seeded with the class hash times 31. status is folded in with a multiply by 31, and
      // durationMs is added last, so instances with equal fields hash alike.
      int result = RecordingInspectionDto.class.hashCode() * 31;
      result = (hashOf(this.status) + result) * 31;
      return result + hashOf(this.durationMs);
   }

   @Override
   public String toString() {
      return "RecordingInspectionDto(status=" + this.status + ", durationMs=" + this.durationMs + ")";
   }
}
