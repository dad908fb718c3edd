// Stand-in for Firebase messaging's received message: f holds the message's extras, g the data map
// that the service builds, and b() the notification part.
package f7;

import android.os.Bundle;

import o.k_2;

public final class r {
    public final Bundle f;
    public k_2 g;

    public r(Bundle extras) {
        f = extras;
    }

    /** The notification part, or null when the message has neither a title nor a body. */
    public a b() {
        String title = f.getString("gcm.notification.title");
        String body = f.getString("gcm.notification.body");
        return title == null && body == null ? null : new a(title, body);
    }

    public static final class a {
        public final String a;
        public final String b;

        a(String title, String body) {
            a = title;
            b = body;
        }
    }
}
