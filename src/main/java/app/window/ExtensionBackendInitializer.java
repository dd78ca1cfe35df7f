/*
 * Builds the extension-based window backend that WindowBackends loads through its
 * extensionBackendLazy field. It returns null whenever no extension layout component is reachable,
 * so WindowBackends.getBackend falls back to the sidecar backend.
 */
package app.window;

import androidx.window.extensions.layout.WindowLayoutComponent;
import java.util.Objects;

public final class ExtensionBackendInitializer extends kotlin.jvm.internal.Lambda implements c3.a_2 {
   public static final ExtensionBackendInitializer INSTANCE = new ExtensionBackendInitializer(0);

   /**
    * INSTANCE passes 0 because e() takes no arguments.
    */
   public ExtensionBackendInitializer(int arity) {
      super(arity);
   }

   @Override
   public final Object e() {
      // Any Throwable while probing is swallowed and yields null, the same result as a missing
      // class loader, provider or component.
      try {
         ClassLoader classLoader = androidx.window.layout.WindowInfoTracker.class.getClassLoader();
         androidx.window.layout.SafeWindowLayoutComponentProvider provider;
         if (classLoader != null) {
            provider = new androidx.window.layout.SafeWindowLayoutComponentProvider(classLoader, new androidx.window.core.ConsumerAdapter(classLoader));
         } else {
            provider = null;
         }

         if (provider != null) {
            WindowLayoutComponent component = provider.a();
            if (component != null) {
               // This adapter is separate from the one given to the provider and is used only by
               // the level 1 backend.
               androidx.window.core.ConsumerAdapter adapter = new androidx.window.core.ConsumerAdapter(Objects.requireNonNull(classLoader));
               int level = androidx.window.core.ExtensionsUtil.a();
               // Level 2 and above takes only the component, level 1 also takes the adapter, and
               // anything lower gets androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0 with neither.
               if (level >= 2) {
                  return new androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi2(component);
               }
               if (level == 1) {
                  return new androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi1(component, adapter);
               }
               return new androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0();
            }
         }

         return null;
      } catch (Throwable error) {
         return null;
      }
   }
}
