// Stand-in for the library interface the first commit's app.data.ProviderHolder implements in its
// library form (app.window.ChannelHandler); nothing calls through it, so only the type is declared.
package app.window;

public interface ChannelHandler {
}
