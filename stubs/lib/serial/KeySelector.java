// Stand-in for libphonenumber's metadata key providers, merged (MapBackedMetadataContainer.KeyProvider
// lambdas): kind 4 keys a PhoneMetadata by its country calling code, any other kind (5) by its id
// (the region code).
package serial;

public class KeySelector {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    public Object keyOf(region.RegionMetadata metadata) {
        return kind == 4 ? (Object) metadata.countryCode : metadata.id;
    }
}
