// Stand-in for libphonenumber's PhoneMetadata as the first commit's metadata container stores it
// (region.RegionMetadata): its id (region code) and country calling code.
package region;

public class RegionMetadata {
    public final String id;
    public final int countryCode;

    public RegionMetadata(String id, int countryCode) {
        this.id = id;
        this.countryCode = countryCode;
    }
}
