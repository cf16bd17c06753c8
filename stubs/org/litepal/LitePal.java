// Stand-in for LitePal (org.litepal, not served here): initialize() only; the app stores nothing through LitePal.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
    }
}
