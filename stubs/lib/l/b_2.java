// Stand-in for the minified androidx.core NotificationCompat.Builder the first commit calls as l.b_2.
// Its only caller's channel id ("unknown_caller_review", the channel that caller creates) was folded
// into the one-argument constructor. Fields as the caller uses them: b actions, e title, f text,
// g content intent, h priority, o_3 the base Notification (icon, flags), p silent. a() builds a
// platform android.app.Notification on that channel.
package l;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public final class b_2 {
    public final Context a;
    public final ArrayList b = new ArrayList();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int h;
    public final String n;
    public final Notification o_3 = new Notification();
    public boolean p;
    private r1.a_2 style;

    public b_2(Context context) {
        this.a = context;
        this.n = "unknown_caller_review";
        o_3.when = System.currentTimeMillis();
        o_3.audioStreamType = -1;
    }

    /** limitCharSequenceLength: texts are cut to 5120 characters. */
    public static CharSequence b(CharSequence text) {
        if (text == null || text.length() <= 5120) return text;
        return text.subSequence(0, 5120);
    }

    /** setStyle. */
    public void c(r1.a_2 style) {
        this.style = style;
    }

    /** build. */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(a, n)
                .setWhen(o_3.when)
                .setSmallIcon(o_3.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(h);
        for (Object action : b) builder.addAction(((a_2) action).toPlatform());
        if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.b));
        if (p && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) builder.setSilent(true);
        Notification notification = builder.build();
        notification.flags |= o_3.flags;
        return notification;
    }
}
