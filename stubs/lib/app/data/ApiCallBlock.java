// Stand-in for the library object ProviderHolder's third (library) constructor creates
// (app.data.ApiCallBlock); nothing calls that constructor, so only the type is declared.
package app.data;

public final class ApiCallBlock {
}
