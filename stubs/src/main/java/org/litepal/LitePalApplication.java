// Stand-in for LitePal's LitePalApplication (org.litepal): the Application base that keeps the app context for the database.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    /**
     * This returns null before the application is built, where LitePal throws instead.
     */
    public static Context getContext() {
        return context;
    }
}
