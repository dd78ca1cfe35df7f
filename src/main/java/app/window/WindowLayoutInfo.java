/*
 * Wraps a list of display features and delegates equality and hashing to that list, so two
 * instances are equal when their lists hold equal elements in the same order.
 */
package app.window;

import java.util.List;

public final class WindowLayoutInfo {
   public final Object displayFeatures;

   public WindowLayoutInfo(List displayFeatures) {
      this.displayFeatures = displayFeatures;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && WindowLayoutInfo.class.equals(other.getClass())) {
         WindowLayoutInfo that = (WindowLayoutInfo)other;
         // A null list makes this throw NullPointerException.
         return this.displayFeatures.equals(that.displayFeatures);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return this.displayFeatures.hashCode();
   }

   public String toString() {
      return q2.h_2.k0((Iterable)this.displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", null, 56);
   }
}
