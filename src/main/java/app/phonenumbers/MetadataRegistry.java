/*
 * Holds one shared instance, created when the class is initialized, that keeps a MetadataParser, a
 * ResourceLoader and a t_2 built from the phone-number metadata resource path and the value 1.
 */
package app.phonenumbers;

import java.util.concurrent.ConcurrentHashMap;

import serial.e0_2;

import o3.t_2;

import app.resources.MetadataParser;

import app.resources.ResourceLoader;

import app.data.c0_2;

public final class MetadataRegistry {
    public static final MetadataRegistry INSTANCE = new MetadataRegistry();
    public final MetadataParser parser;
    public final ResourceLoader resourceLoader;
    public final t_2 metadataLoader;

    public MetadataRegistry() {
      MetadataParser parser = new MetadataParser();
      ResourceLoader loader = new ResourceLoader();
      t_2 phoneMetadataLoader =
               new t_2("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto", 1);
        new c0_2(new e0_2(5));
        new c0_2(new e0_2(4));
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();

        // Fields are assigned only after every construction above has run, so an exception in any
        // of them stops INSTANCE, and with it the class, from initializing.
        this.parser = parser;
        this.resourceLoader = loader;
        this.metadataLoader = phoneMetadataLoader;
    }
}
