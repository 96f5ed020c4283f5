/*
 * Reads the theme from the package manager's record of the activity; an activity that the package
 * manager cannot find gives 0, which is not a valid resource id.
 */
package com.mivorio.dev694692.app789559;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class ThemeHelper {

    /** The theme resource id the activity runs with, from its manifest entry. */
    public static int getStyleId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
