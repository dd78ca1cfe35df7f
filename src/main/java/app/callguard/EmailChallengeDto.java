/*
 * Immutable value holding an email verification challenge: its id, a display hint for the address
 * and an expiry time. Equality, hashing and the text form all cover the same three fields.
 */
package app.callguard;

import static app.tasks.BillingHelper.areEqual;
import static app.tasks.BillingHelper.hashOf;

import app.data.HashUtils;

public final class EmailChallengeDto {
   public final String challengeId;
   public final String emailHint;
   public final long expiresAt;

   /**
    * Parameter order puts expiresAt first, unlike the field order. A null challengeId or emailHint
    * throws NullPointerException naming that field.
    */
   public EmailChallengeDto(long expiresAt_, String challengeId, String emailHint) {
      if (challengeId == null) throw new NullPointerException("challengeId");
      if (emailHint == null) throw new NullPointerException("emailHint");
      this.challengeId = challengeId;
      this.emailHint = emailHint;
      this.expiresAt = expiresAt_;
   }

   @Override
   public boolean equals(Object it) {
      // Requires exactly this class. When both references are the same object, the field
      // comparison is skipped.
      if (it != null && it.getClass().equals(EmailChallengeDto.class)) {
         if (this != it) {
            EmailChallengeDto that = (EmailChallengeDto) it;
            if (!areEqual(this.challengeId, that.challengeId) || !areEqual(this.emailHint, that.emailHint) || !areEqual(this.expiresAt, that.expiresAt)) {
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
      // Seeds with the class hash times 31, then folds in the same three fields that equals
      // compares, so equal objects hash alike.
      int result = EmailChallengeDto.class.hashCode() * 31;
      result = HashUtils.mixString(this.challengeId, result, 31);
      result = HashUtils.mixString(this.emailHint, result, 31);
      return result + hashOf(this.expiresAt);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("EmailChallengeDto(challengeId=");
      sb.append(this.challengeId);
      sb.append(", emailHint=");
      sb.append(this.emailHint);
      sb.append(", expiresAt=");
      sb.append(this.expiresAt);
      sb.append(")");
      return sb.toString();
   }
}
