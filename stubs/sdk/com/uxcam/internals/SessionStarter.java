// Stand-in for UXCam's session starter contract (not served here), as StarterImpl implements it.
package com.uxcam.internals;

import android.app.Activity;

public interface SessionStarter {
    void start(Activity activity, boolean force);
}
