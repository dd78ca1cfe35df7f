/*
 * Pairs a recording folder's ConfigState with its folder name. Both fields may be null, and
 * equality, hashing and the text form use both.
 */
package app.callguard;

import static app.tasks.BillingHelper.areEqual;
import static app.tasks.BillingHelper.hashOf;

public final class RecordingFolderStatusDto {
   public final ConfigState state;
   public final String folderName;

   public RecordingFolderStatusDto(ConfigState state, String folderName) {
      this.state = state;
      this.folderName = folderName;
   }

   @Override
   public boolean equals(Object it) {
      if (it != null && it.getClass().equals(RecordingFolderStatusDto.class)) {
         if (this != it) {
            RecordingFolderStatusDto that = (RecordingFolderStatusDto) it;
            if (!areEqual(this.state, that.state) || !areEqual(this.folderName, that.folderName)) {
               return false;
            }
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // With class seed s and state hash h, the running value becomes (h + s * 31) * 31. The
      // folder name hash is then added without a further multiply.
      int result = RecordingFolderStatusDto.class.hashCode() * 31;
      result = (hashOf(this.state) + result) * 31;
      return result + hashOf(this.folderName);
   }

   @Override
   public String toString() {
      return "RecordingFolderStatusDto(state=" + this.state + ", folderName=" + this.folderName + ")";
   }
}
