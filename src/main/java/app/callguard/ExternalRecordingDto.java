/*
 * Immutable record describing an external recording file and how it matched a call. It holds file
 * identity and metadata, a match outcome, and the matched event, number and contact. No
 * constructor argument is checked, so every field may be null. equals, hashCode and toString all
 * walk the same ten fields in declaration order, so adding or removing a field means updating all
 * three.
 */
package app.callguard;

import static app.tasks.BillingHelper.areEqual;
import static app.tasks.BillingHelper.hashOf;

import app.data.HashUtils;

public final class ExternalRecordingDto {

   public final String id, displayName, mimeType, extension;
   public final Long lastModifiedMs, sizeBytes;
   public final MatchOutcome matchState;
   public final Long matchedEventId;
   public final String matchedNumber;
   public final String contactName;

   /**
    * Arguments map one to one onto the fields in the same order and are assigned as given, with no
    * validation.
    */
   public ExternalRecordingDto(String id, String displayName, String mimeType, String extension, Long lastModifiedMs, Long sizeBytes, MatchOutcome matchState, Long matchedEventId, String matchedNumber, String contactName) {
      this.id = id;
      this.displayName = displayName;
      this.mimeType = mimeType;
      this.extension = extension;
      this.lastModifiedMs = lastModifiedMs;
      this.sizeBytes = sizeBytes;
      this.matchState = matchState;
      this.matchedEventId = matchedEventId;
      this.matchedNumber = matchedNumber;
      this.contactName = contactName;
   }

   @Override
   public boolean equals(Object it) {
      // Only an object of exactly this class can be equal. All ten fields must match through
      // areEqual, which receives any nulls as they are.
      if (it != null && it.getClass().equals(ExternalRecordingDto.class)) {
         if (this != it) {
            ExternalRecordingDto that = (ExternalRecordingDto) it;
            if (!areEqual(this.id, that.id) || !areEqual(this.displayName, that.displayName) || !areEqual(this.mimeType, that.mimeType) || !areEqual(this.extension, that.extension) || !areEqual(this.lastModifiedMs, that.lastModifiedMs) || !areEqual(this.sizeBytes, that.sizeBytes) || !areEqual(this.matchState, that.matchState) || !areEqual(this.matchedEventId, that.matchedEventId) || !areEqual(this.matchedNumber, that.matchedNumber) || !areEqual(this.contactName, that.contactName)) {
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
      // Seeds with the class hash times 31. String fields go through mixString; the other fields
      // use the inline form (hashOf(field) + result) * 31. For example, a running value of 10 and
      // a field hash of 4 give (4 + 10) * 31 = 434.
      int result = ExternalRecordingDto.class.hashCode() * 31;
      result = HashUtils.mixString(this.id, result, 31);
      result = HashUtils.mixString(this.displayName, result, 31);
      result = HashUtils.mixString(this.mimeType, result, 31);
      result = HashUtils.mixString(this.extension, result, 31);
      result = (hashOf(this.lastModifiedMs) + result) * 31;
      result = (hashOf(this.sizeBytes) + result) * 31;
      result = (hashOf(this.matchState) + result) * 31;
      result = (hashOf(this.matchedEventId) + result) * 31;
      result = HashUtils.mixString(this.matchedNumber, result, 31);
      // The last field is added without a trailing multiply, so its hash contributes directly to
      // the result.
      return result + hashOf(this.contactName);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("ExternalRecordingDto(id=");
      sb.append(this.id);
      sb.append(", displayName=");
      sb.append(this.displayName);
      sb.append(", mimeType=");
      sb.append(this.mimeType);
      sb.append(", extension=");
      sb.append(this.extension);
      sb.append(", lastModifiedMs=");
      sb.append(this.lastModifiedMs);
      sb.append(", sizeBytes=");
      sb.append(this.sizeBytes);
      sb.append(", matchState=");
      sb.append(this.matchState);
      sb.append(", matchedEventId=");
      sb.append(this.matchedEventId);
      sb.append(", matchedNumber=");
      sb.append(this.matchedNumber);
      sb.append(", contactName=");
      sb.append(this.contactName);
      sb.append(")");
      return sb.toString();
   }
}
