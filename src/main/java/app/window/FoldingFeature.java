/*
 * Validated value object for a folding feature. The constructor stores bounds, type and state,
 * then rejects bounds whose c - a and d - b are both zero, or whose a and b are both nonzero.
 */
package app.window;

import work.query.Check;

public final class FoldingFeature {
   public final androidx.window.core.Bounds bounds;
   public final w0.b_2 type;
   public final w0.b_2 state;

   public FoldingFeature(androidx.window.core.Bounds bounds, w0.b_2 type, w0.b_2 state) {
      this.bounds = bounds;
      this.type = type;
      this.state = state;
      // Fails only when both differences are zero; for example a=0, b=0, c=0, d=100 passes.
      if (bounds.c - bounds.a == 0 && bounds.d - bounds.b == 0) {
         Check.fail("Bounds must be non zero");
         // throw null ensures the constructor never completes on this path, even if Check.fail
         // returned.
         throw null;
      } else if (bounds.a != 0 && bounds.b != 0) {
         // For example a=0, b=5 passes and a=3, b=5 fails.
         Check.fail("Bounding rectangle must start at the top or left window edge for folding features");
         throw null;
      }
   }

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

         if (!FoldingFeature.class.equals(otherClass)) {
            return false;
         } else {
            FoldingFeature that = (FoldingFeature)other;
            if (this.bounds.equals(that.bounds) && this.type.equals(that.type) && this.state.equals(that.state)) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   public int hashCode() {
      // Combines bounds, type and state, the same fields equals compares.
      return (this.type.hashCode() + this.bounds.hashCode() * 31) * 31 + this.state.hashCode();
   }

   public String toString() {
      return FoldingFeature.class.getSimpleName() + " { " + this.bounds + ", type=" + this.type + ", state=" + this.state + " }";
   }
}
