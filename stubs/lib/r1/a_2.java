// Stand-in for the minified androidx.core NotificationCompat.BigTextStyle the first commit calls as
// r1.a_2: b is the big text.
package r1;

public final class a_2 {
    public CharSequence b;
}
