/*
 * Immutable record of a verified organisation in a country: legal and display names, category,
 * status, an optional website, source and policy references, five timestamps and a version. The
 * constructor stores its fifteen arguments as given, without checks. toString, hashCode and equals
 * each cover all fifteen fields. hashCode spells out the multiply-by-31 chain inline, and equals
 * compares Strings through d3.h_2.a and longs with !=.
 */
package app.data;

public final class VerifiedEntity {
    public final String id;
    public final String countryId;
    public final String legalName;
    public final String displayName;
    public final String category;
    public final String status;
    public final String website;
    public final String sourceId;
    public final String verificationPolicyId;
    public final long verifiedAt;
    public final long reviewedAt;
    public final long expiresAt;
    public final long createdAt;
    public final long updatedAt;
    public final String version;

   public VerifiedEntity(String id, String countryId, String legalName, String displayName, String category, String status, String website, String sourceId, String verificationPolicyId, long verifiedAt, long reviewedAt, long expiresAt, long createdAt, long updatedAt, String version) {
      this.id = id;
      this.countryId = countryId;
      this.legalName = legalName;
      this.displayName = displayName;
      this.category = category;
      this.status = status;
      this.website = website;
      this.sourceId = sourceId;
      this.verificationPolicyId = verificationPolicyId;
      this.verifiedAt = verifiedAt;
      this.reviewedAt = reviewedAt;
      this.expiresAt = expiresAt;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.version = version;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Output starts with VerifiedEntityEntity(, followed by all fields as name=value pairs in
      // constructor order.
      builder.append("VerifiedEntityEntity(id=");
      builder.append(this.id);
      builder.append(", countryId=");
      builder.append(this.countryId);
      builder.append(", legalName=");
      builder.append(this.legalName);
      builder.append(", displayName=");
      builder.append(this.displayName);
      builder.append(", category=");
      builder.append(this.category);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(", website=");
      builder.append(this.website);
      builder.append(", sourceId=");
      builder.append(this.sourceId);
      builder.append(", verificationPolicyId=");
      builder.append(this.verificationPolicyId);
      builder.append(", verifiedAt=");
      builder.append(this.verifiedAt);
      builder.append(", reviewedAt=");
      builder.append(this.reviewedAt);
      builder.append(", expiresAt=");
      builder.append(this.expiresAt);
      builder.append(", createdAt=");
      builder.append(this.createdAt);
      builder.append(", updatedAt=");
      builder.append(this.updatedAt);
      builder.append(", version=");
      builder.append(this.version);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      // Each step adds one field's hash and multiplies by 31; with an id hash of 1 and a countryId
      // hash of 2, the value is 1*31 = 31, then (31+2)*31 = 1023. int overflow wraps silently,
      // which only changes the hash value.
      int result = this.id.hashCode() * 31;
      result = (result + this.countryId.hashCode()) * 31;
      result = (result + this.legalName.hashCode()) * 31;
      result = (result + this.displayName.hashCode()) * 31;
      result = (result + this.category.hashCode()) * 31;
      result = (result + this.status.hashCode()) * 31;
      // website alone is null-guarded and contributes 0 when null; every other String field is
      // hashed by calling hashCode on it directly.
      String website = this.website;
      result = (result + (website == null ? 0 : website.hashCode())) * 31;
      result = (result + this.sourceId.hashCode()) * 31;
      result = (result + this.verificationPolicyId.hashCode()) * 31;
      result = (result + Long.hashCode(this.verifiedAt)) * 31;
      result = (result + Long.hashCode(this.reviewedAt)) * 31;
      result = (result + Long.hashCode(this.expiresAt)) * 31;
      result = (result + Long.hashCode(this.createdAt)) * 31;
      result = (result + Long.hashCode(this.updatedAt)) * 31;
      // version's hash is added last without a further multiply.
      return this.version.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      // The same object returns true at once, and anything that is not a VerifiedEntity, including
      // null, returns false; otherwise the fields are checked in constructor order until the first
      // mismatch.
      if (this == other) {
         return true;
      } else if (!(other instanceof VerifiedEntity)) {
         return false;
      } else {
         VerifiedEntity that = (VerifiedEntity)other;
         if (!d3.h_2.a(this.id, that.id)) {
            return false;
         } else if (!d3.h_2.a(this.countryId, that.countryId)) {
            return false;
         } else if (!d3.h_2.a(this.legalName, that.legalName)) {
            return false;
         } else if (!d3.h_2.a(this.displayName, that.displayName)) {
            return false;
         } else if (!d3.h_2.a(this.category, that.category)) {
            return false;
         } else if (!d3.h_2.a(this.status, that.status)) {
            return false;
         } else if (!d3.h_2.a(this.website, that.website)) {
            return false;
         } else if (!d3.h_2.a(this.sourceId, that.sourceId)) {
            return false;
         } else if (!d3.h_2.a(this.verificationPolicyId, that.verificationPolicyId)) {
            return false;
         } else if (this.verifiedAt != that.verifiedAt) {
            return false;
         } else if (this.reviewedAt != that.reviewedAt) {
            return false;
         } else if (this.expiresAt != that.expiresAt) {
            return false;
         } else if (this.createdAt != that.createdAt) {
            return false;
         } else if (this.updatedAt != that.updatedAt) {
            return false;
         } else {
            return d3.h_2.a(this.version, that.version);
         }
      }
   }
}
