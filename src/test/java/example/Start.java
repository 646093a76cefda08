/*
 * Builds the launcher activity from the package's launch intent and walks its window's view tree
 * depth-first, printing one line per visible text, button or checkbox with its enabled and checked
 * state.
 */
package example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would (the application, then the launcher activity of the manifest)
 * and prints what its screen shows. Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen: " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so children of a hidden
        // layout never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // CompoundButton extends Button, which extends TextView, so the most specific test
            // comes first; in another order checkboxes would print as buttons.
            String kind = view instanceof CompoundButton ? "checkbox" : view instanceof Button ? "button" : "text";
            // Plain text with no characters is skipped, while buttons and checkboxes print even
            // when their text is empty.
            if (text.getText().length() > 0 || !"text".equals(kind)) {
                // For example a disabled, checked checkbox labelled Sound prints "[checkbox (not
                // enabled) checked] Sound".
                String state = "text".equals(kind) ? "" : view.isEnabled() ? " (enabled)" : " (not enabled)";
                if (view instanceof CompoundButton) {
                    state += ((CompoundButton) view).isChecked() ? " checked" : " unchecked";
                }
                System.out.println("[" + kind + state + "] " + text.getText());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
