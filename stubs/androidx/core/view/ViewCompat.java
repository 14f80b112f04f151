// Stand-in for androidx.core's ViewCompat, which the served FlexboxLayout 3.0.0 (androidx-based) calls at
// run time while laying out; the app is built on the support library, so androidx.core is not present.
// Only the member FlexboxLayout calls.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    private ViewCompat() {
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
