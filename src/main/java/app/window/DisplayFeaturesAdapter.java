package app.window;

import l3.s_2;

public final class DisplayFeaturesAdapter implements androidx.core.util.Consumer {
   // selects which receiver gets the layout info
   public final int kind;
   public final Object target;

   public DisplayFeaturesAdapter(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      Object target = this.target;
      // Kind 0 delivers to s_2 and any other kind to io.flutter.embedding.android.FlutterView. The target must match the kind, and
      // value must be a WindowLayoutInfo, or the casts throw ClassCastException.
      switch(kind) {
      case 0:
         ((s_2)target).g((WindowLayoutInfo)value);
         break;
      default:
         ((io.flutter.embedding.android.FlutterView)target).setWindowInfoListenerDisplayFeatures((WindowLayoutInfo)value);
      }

   }
}
