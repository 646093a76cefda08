package items;

import android.content.pm.ApplicationInfo;

/**
 * One installed app in the app manager list, with its selection state.
 */
public class AppItem {
    public final ApplicationInfo applicationInfo;
    public boolean selected;

    public AppItem(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
}
