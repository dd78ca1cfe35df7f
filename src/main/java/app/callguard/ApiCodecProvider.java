/*
 * Exposes the ApiCodecHolder singleton as a constant to implementing types.
 */
package app.callguard;

public interface ApiCodecProvider {
   public static ApiCodecHolder codecHolder = ApiCodecHolder.instance;
}
