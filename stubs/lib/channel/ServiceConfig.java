// Stand-in for the library configuration ProviderHolder's second (library) constructor takes
// (channel.ServiceConfig); nothing calls that constructor, so only the type is declared.
package channel;

public class ServiceConfig {
}
