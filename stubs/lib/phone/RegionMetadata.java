// Stand-in for the minified libphonenumber PhoneMetadata the first commit names
// phone.RegionMetadata: only the region's country calling code (id) is read.
package phone;

public final class RegionMetadata {
    /**
     * An int here, while libphonenumber's PhoneMetadata id is the String region code.
     */
    public final int id;

    public RegionMetadata(int id) {
        this.id = id;
    }
}
