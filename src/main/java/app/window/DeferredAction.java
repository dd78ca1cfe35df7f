package app.window;

import android.content.Context;
import java.io.File;

public final class DeferredAction extends kotlin.jvm.internal.Lambda implements c3.a_2 {
   // selects which action runs
   public final int kind;
   public final Object first;
   public final Object second;

   public DeferredAction(int kind, Object first, Object second) {
      super(0);
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object e() {
      Object context;
      StringBuilder builder;
      // Kind 0 registers the adapter with the backend and returns kotlin.Unit.INSTANCE. Any other kind
      // requires first to be a Context.
      switch(this.kind) {
      case 0:
         ((androidx.window.layout.adapter.WindowBackend)((w0.b_2)this.first).c).b((DisplayFeaturesAdapter)this.second);
         return kotlin.Unit.INSTANCE;
      default:
         context = this.first;
         builder = new StringBuilder();
         builder.append("FlutterSharedPreferences");
         builder.append(".preferences_pb");
         // Example: the files dir of the application context plus
         // "datastore/FlutterSharedPreferences.preferences_pb".
         return new File(((Context)context).getApplicationContext().getFilesDir(), "datastore/" + builder.toString());
      }
   }
}
