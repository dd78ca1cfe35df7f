// Stand-in for libphonenumber's metadata source as the first commit fills it (config.ChannelDescriptor):
// the resource loader, the metadata parser, the codec and the cache of loaded regions.
package config;

public class ChannelDescriptor {
    public Object resourceLoader;
    public Object metadataParser;
    public Object hexCodec;
    public Object cache;
}
