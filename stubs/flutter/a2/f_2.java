// Stand-in for the minified class a2.f, which R8 merged from the Flutter engine's KeyEventChannel (c
// is its flutter/keyevent BasicMessageChannel) and androidx.core's FontRequestCallback (told when a
// typeface is retrieved or its request fails; the base callback does nothing).
package a2;

public class f_2 {
    public Object c;

    public f_2(Object channel) {
        this.c = channel;
    }

    public void onTypefaceRetrieved(Object typeface) {
    }

    public void onTypefaceRequestFailed(int reason) {
    }
}
