/*
 * Value pair of window bounds and WindowInsetsCompat, compared, hashed and printed through both
 * fields together.
 */
package app.window;

import androidx.core.view.WindowInsetsCompat;

public final class WindowMetrics {
   public final androidx.window.core.Bounds bounds;
   public final WindowInsetsCompat windowInsetsCompat;

   public WindowMetrics(androidx.window.core.Bounds bounds, WindowInsetsCompat windowInsetsCompat) {
      this.bounds = bounds;
      this.windowInsetsCompat = windowInsetsCompat;
   }

   /**
    * Requires exactly this class, then checks bounds before insets through d3.h_2.a and stops at
    * the first mismatch.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         Class otherClass;
         if (other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         if (!WindowMetrics.class.equals(otherClass)) {
            return false;
         } else {
            WindowMetrics that = (WindowMetrics)other;
            if (!d3.h_2.a(this.bounds, that.bounds)) {
               return false;
            } else if (!d3.h_2.a(this.windowInsetsCompat, that.windowInsetsCompat)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   public int hashCode() {
      // Adds the insets hash to 31 times the bounds hash, covering the same two fields equals
      // checks.
      return this.windowInsetsCompat.hashCode() + this.bounds.hashCode() * 31;
   }

   public String toString() {
      // Output has the form "WindowMetrics( bounds=B, windowInsetsCompat=I)", using each field's
      // own toString.
      return "WindowMetrics( bounds=" + this.bounds + ", windowInsetsCompat=" + this.windowInsetsCompat + ")";
   }
}
