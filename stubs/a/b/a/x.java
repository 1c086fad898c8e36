// Stand-in for the library helper a.b.a.x (an intent check the float-window code calls),
// written from this project's callers.
package a.b.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class x {
    /** Whether some activity answers the intent. */
    public static boolean a(Intent intent, Context context) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
