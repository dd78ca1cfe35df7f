// Stand-in for the minified interface the first commit calls shared.SharedComponent, which R8 merged
// from libphonenumber's metadata container and source types; no member of it is called.
package shared;

public interface SharedComponent {
}
