/*
 * Holds a singleton and a codec$delegate that wraps CodecFactory(13) in a LazyValue.
 */
package app.callguard;

import runtime.LazyValue;
import work.query.CodecFactory;

public final class ApiCodecHolder {
   public static final ApiCodecHolder instance = new ApiCodecHolder();
   public static final LazyValue codec$delegate = new LazyValue(new CodecFactory(13));
}
