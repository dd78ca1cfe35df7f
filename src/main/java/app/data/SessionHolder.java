/*
 * Pairs an owner with a mutable state, both typed Object, whose contents depend on the
 * constructor. The Scope constructor builds a ChannelDescriptor holding the loader, the parser, a
 * new HexCodec and an empty ConcurrentHashMap. The database constructor sets owner, db and
 * database to the database, with an EntityInsertAdapter as state. The MessageBus constructor makes
 * a "flutter/localization" MethodChannel on DefaultCodec.INSTANCE and leaves state null. Callers
 * must know which constructor built an instance before casting these fields.
 */
package app.data;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.ConcurrentHashMap;

import app.resources.MetadataParser;
import app.resources.ResourceLoader;
import app.reputation.store.EntityInsertAdapter;
import channel.DefaultCodec;
import config.ChannelDescriptor;
import messaging.MessageBus;
import messaging.TaskHandle;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import scope.Scope;

public final class SessionHolder {
  public Object state;

  public final Object owner;

  public SessionHolder(Scope scope, ResourceLoader loader, MetadataParser parser) {
    HexCodec hexCodec = new HexCodec(2);
    ChannelDescriptor regionsHolder = new ChannelDescriptor();
    regionsHolder.resourceLoader = loader;
    regionsHolder.metadataParser = parser;
    regionsHolder.hexCodec = hexCodec;
    regionsHolder.cache = new ConcurrentHashMap();
    this.owner = scope;
    this.state = regionsHolder;
  }

  // The database again, under the names its callers read.
  public Object db, database;
  public SessionHolder(CallGuardDatabase_Impl db) {
    this.owner = db;
    this.state = new EntityInsertAdapter(14);
    this.db = this.database = db;
  }

  public SessionHolder(MessageBus messenger) {
    TaskHandle handler = new TaskHandle(6, this);
    this.owner = new MethodChannel(messenger, "flutter/localization", DefaultCodec.INSTANCE);
    ((MethodChannel)this.owner).C(handler);
  }
}
