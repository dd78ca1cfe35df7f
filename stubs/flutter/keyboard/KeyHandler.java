// Stand-in for the Flutter engine: KeyboardManager.Responder, a responder the keyboard manager asks
// about key events; only the type is named.
package keyboard;

public interface KeyHandler {
}
