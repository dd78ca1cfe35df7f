package app.data;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.reputation.store.EntityInsertAdapter;
import callbacks.PermissionCallback;
import channel.CallCodec;
import channel.CallHandler;
import channel.MessageHandler;
import messaging.ReplyCallback;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

/**
 * The types held in handler and channel depend on which constructor was used.
 */
public final class MethodChannelMessageHandler implements MessageHandler {
  public final Object handler;
  public final Object channel;

  // Database-backed variant: holds the database and a cache instead of a channel.
  // The database again, under the name its callers read.
  public Object database;
  public MethodChannelMessageHandler(final CallGuardDatabase_Impl database) {
    this.handler = database;
    this.channel = new EntityInsertAdapter(22);
    this.database = database;
  }

  @Override
  public void handleMessage(final ByteBuffer buffer, final ReplyCallback reply) throws IOException {
    // The casts here only succeed for instances built with the (MethodChannel, CallHandler) constructor.
    final MethodChannel methodChannel = (MethodChannel)this.channel;
    final CallCodec codec = (CallCodec)methodChannel.e_3;
    // Decoding runs outside the try block, so decode failures propagate to the caller.
    final DatabaseSession methodCall = codec.decodeCall(buffer);
    try {
      ((CallHandler)this.handler).onCall(methodCall, new PermissionCallback(1, this, reply));
      return;
    } catch (final RuntimeException e) {
      Log.e("MethodChannel#".concat((String)methodChannel.d_3), "Failed to handle method call", (Throwable)e);
      reply.reply(codec.encodeError(e.getMessage(), Log.getStackTraceString((Throwable)e)));
    }
  }

  public MethodChannelMessageHandler(MethodChannel methodChannel, CallHandler handler) {
    this.channel = methodChannel;
    this.handler = handler;
  }
}
