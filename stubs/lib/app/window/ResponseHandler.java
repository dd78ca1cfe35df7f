// Stand-in for the library callback ProviderHolder's third (library) constructor takes
// (app.window.ResponseHandler); nothing calls that constructor, so only the type is declared.
package app.window;

public interface ResponseHandler {
}
