/*
 * Immutable value record for a report category, with equality, hashing and a string form over its
 * code, display name and sort order.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import work.query.HashBuilder;

public final class ReportCategoryDto {
   public final String code;
   public final String displayName;
   public final long sortOrder;

   /**
    * The constructor takes sortOrder first, ahead of code and displayName and unlike the field
    * order, so positional callers must pass the long first.
    */
   public ReportCategoryDto(long sortOrder, String code, String displayName) {
      this.code = code;
      this.displayName = displayName;
      this.sortOrder = sortOrder;
   }

   public boolean equals(Object other) {
      if (other != null && other.getClass().equals(ReportCategoryDto.class)) {
         if (this == other) {
            return true;
         } else {
            ReportCategoryDto that = (ReportCategoryDto)other;
            if (BillingHelper.areEqual(this.code, that.code) && BillingHelper.areEqual(this.displayName, that.displayName) && BillingHelper.areEqual(this.sortOrder, that.sortOrder)) {
               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Folds code and then displayName into the class hash times 31 and adds
      // BillingHelper.hashOf(sortOrder), covering exactly the fields equals compares.
      return HashUtils.mixString(this.displayName, HashUtils.mixString(this.code, ReportCategoryDto.class.hashCode() * 31, 31), 31) + BillingHelper.hashOf(this.sortOrder);
   }

   public String toString() {
      StringBuilder builder = HashBuilder.startString("ReportCategoryDto(code=", this.code, ", displayName=", this.displayName, ", sortOrder=");
      builder.append(this.sortOrder);
      builder.append(')');
      return builder.toString();
   }
}
