/*
 * Immutable value record for one device, with value equality, hashing and a readable string over
 * all five fields.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import work.query.HashBuilder;

public final class DeviceDto {
   public final String id;
   public final String deviceName;
   public final boolean isCurrent;
   public final boolean revoked;
   public final Long revokedAt;

   public DeviceDto(String id, String deviceName, boolean isCurrent, boolean revoked, Long revokedAt) {
      this.id = id;
      this.deviceName = deviceName;
      this.isCurrent = isCurrent;
      this.revoked = revoked;
      this.revokedAt = revokedAt;
   }

   /**
    * Equal only to another object of exactly this class whose five fields all match through
    * BillingHelper.areEqual; null or any other class gives false.
    */
   public boolean equals(Object other) {
      if (other != null && other.getClass().equals(DeviceDto.class)) {
         if (this == other) {
            return true;
         } else {
            DeviceDto that = (DeviceDto)other;
            if (BillingHelper.areEqual(this.id, that.id) && BillingHelper.areEqual(this.deviceName, that.deviceName) && BillingHelper.areEqual(this.isCurrent, that.isCurrent) && BillingHelper.areEqual(this.revoked, that.revoked) && BillingHelper.areEqual(this.revokedAt, that.revokedAt)) {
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
      // Starts from the class hash times 31, folds in id, deviceName, isCurrent and revoked in
      // turn with HashUtils, then adds BillingHelper.hashOf(revokedAt), so it covers the same
      // fields equals compares.
      return HashUtils.mixBoolean(this.revoked, HashUtils.mixBoolean(this.isCurrent, HashUtils.mixString(this.deviceName, HashUtils.mixString(this.id, DeviceDto.class.hashCode() * 31, 31), 31), 31), 31) + BillingHelper.hashOf(this.revokedAt);
   }

   public String toString() {
      // The builder is seeded with the id and deviceName parts, then isCurrent, revoked and
      // revokedAt are appended before the closing parenthesis.
      StringBuilder builder = HashBuilder.startString("DeviceDto(id=", this.id, ", deviceName=", this.deviceName, ", isCurrent=");
      builder.append(this.isCurrent);
      builder.append(", revoked=");
      builder.append(this.revoked);
      builder.append(", revokedAt=");
      builder.append(this.revokedAt);
      builder.append(')');
      return builder.toString();
   }
}
