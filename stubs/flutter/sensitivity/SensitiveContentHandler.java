// Stand-in for the Flutter engine: SensitiveContentChannel.SensitiveContentMethodHandler.
package sensitivity;

public interface SensitiveContentHandler {
    int getContentSensitivity();

    void setContentSensitivity(int contentSensitivity);
}
