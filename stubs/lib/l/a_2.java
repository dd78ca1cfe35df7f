// Stand-in for the minified androidx.core NotificationCompat.Action the first commit builds as
// l.a_2(title, intent) (the icon argument was folded away: the actions carry none).
package l;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class a_2 {
    final CharSequence title;
    final PendingIntent actionIntent;

    public a_2(CharSequence title, PendingIntent intent) {
        this.title = b_2.b(title);
        this.actionIntent = intent;
    }

    Notification.Action toPlatform() {
        return new Notification.Action.Builder((Icon) null, title, actionIntent).build();
    }
}
