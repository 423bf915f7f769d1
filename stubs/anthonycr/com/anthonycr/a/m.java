// Stand-in for an outside library's class that no registry serves under this name:
// c() gives its one instance, a(Runnable) runs the runnable on the main thread.
package com.anthonycr.a;

import android.os.Handler;
import android.os.Looper;

public final class m {
    private static final m instance = new m();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private m() {
    }

    public static m c() {
        return instance;
    }

    public final void a(Runnable runnable) {
        this.handler.post(runnable);
    }
}
