// Stand-in for androidx.core's NotificationCompat: its Builder, Action and BigTextStyle, with the
// members the first commit calls (minified there as l.b_2, l.a_2 and r1.a_2).
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;

public final class NotificationCompat {
    private NotificationCompat() {
    }

    /**
     * Builder. Its only caller's channel id ("unknown_caller_review", the channel that caller
     * creates) was folded into the one-argument constructor. Fields as the caller uses them: b
     * actions, e title, f text, g content intent, h priority, o_3 the base Notification (icon,
     * flags), p silent. a() builds a platform android.app.Notification on that channel.
     */
    public static final class Builder {
        public final Context a;
        public final ArrayList b = new ArrayList();
        public CharSequence e;
        public CharSequence f;
        public PendingIntent g;
        public int h;
        public final String n;
        public final Notification o_3 = new Notification();
        public boolean p;
        private BigTextStyle style;

        public Builder(Context context) {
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
        public void c(BigTextStyle style) {
            this.style = style;
        }

        /** build. */
        public Notification a() {
            // Only the icon, when, title, text, content intent, priority, actions, big text,
            // silence and flags reach the platform notification; other settings on the base
            // Notification, such as sound or vibration, are dropped here, unlike
            // NotificationCompat, which copies them over.
            Notification.Builder builder = new Notification.Builder(a, n)
                    .setWhen(o_3.when)
                    .setSmallIcon(o_3.icon)
                    .setContentTitle(e)
                    .setContentText(f)
                    .setContentIntent(g)
                    .setPriority(h);
            for (Object action : b) builder.addAction(((Action) action).toPlatform());
            if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.b));
            if (p && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) builder.setSilent(true);
            Notification notification = builder.build();
            notification.flags |= o_3.flags;
            return notification;
        }
    }

    /** Action(title, intent) (the icon argument was folded away: the actions carry none). */
    public static final class Action {
        final CharSequence title;
        final PendingIntent actionIntent;

        public Action(CharSequence title, PendingIntent intent) {
            this.title = Builder.b(title);
            this.actionIntent = intent;
        }

        Notification.Action toPlatform() {
            return new Notification.Action.Builder((Icon) null, title, actionIntent).build();
        }
    }

    /** BigTextStyle: b is the big text. */
    public static final class BigTextStyle {
        public CharSequence b;
    }
}
