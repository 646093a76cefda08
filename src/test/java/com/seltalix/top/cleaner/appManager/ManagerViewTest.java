/*
 * Drives the app-manager screen under Robolectric by installing fake apps through TestDevice,
 * opening ManagerView, clicking row marks and the action button, and reading back the uninstall
 * requests the activity started for a result. The helpers rely on an order of calls. open must
 * return before mark, because rows only exist once the adapter is set. uninstall drains every
 * queued started-for-result intent, so a later call sees only new requests. assertWentHome
 * consumes the next started activity, so it must come after any other read of that queue.
 */
package com.seltalix.top.cleaner.appManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import items.FileAdapter;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class ManagerViewTest {

    @Before
    public void setUp() {
        // Reset runs before storage so each test starts from cleared shared state before the fake
        // volume is prepared.
        TestDevice.reset();
        TestDevice.storage();
    }

    private ManagerView open() {
        // setup() takes the activity through create, start and resume, but the list is only usable
        // once adapter is non-null, which is what the wait polls for.
        ManagerView view = Robolectric.buildActivity(ManagerView.class).setup().get();
        TestDevice.await(() -> view.adapter != null);
        return view;
    }

    /** Clicks the row's select mark; returns the resource of the mark then shown. */
    private int mark(ManagerView view, int row) {
        view.binding.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.top_iv_select).performClick();
        // A second of main-looper time lets the click's rebind land. The row is then looked up
        // again rather than reusing the view found before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView mark = view.binding.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.top_iv_select);
        // getCreatedFromResId yields the drawable's resource id, so callers compare it with
        // R.mipmap values, as the third test does.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /** Presses the button; returns the packages asked to uninstall. */
    private List<String> uninstall(ManagerView view) {
        view.binding.actionButton.performClick();
        // The requests may be started after the click returns, so this waits for the first one.
        // The loop then drains every request queued.
        TestDevice.await(() -> shadowOf(view).peekNextStartedActivityForResult() != null);
        List<String> packages = new ArrayList<>();
        for (IntentForResult r; (r = shadowOf(view).getNextStartedActivityForResult()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, r.intent.getAction());
            assertTrue(r.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false));
            // Each request must be ACTION_DELETE, ask for a result and use request code 1. The
            // package is the part after the scheme, so package:com.example.notes gives
            // com.example.notes.
            assertEquals(1, r.requestCode);
            packages.add(r.intent.getData().getSchemeSpecificPart());
        }
        return packages;
    }

    private void assertWentHome(ManagerView view) {
        // This reads the next started activity, so any earlier started activities must already
        // have been consumed.
        assertEquals(MainActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    @Test
    public void selectedAppIsUninstalledAndListReloadsThenTitleBackGoesHome() {
        // Flags 0 make a plain user app, which the list is expected to show.
        TestDevice.installApp("com.example.notes", 0);
        ManagerView view = open();
        TextView name = view.binding.recyclerView.getChildAt(0).findViewById(R.id.top_tv_name);
        assertEquals("com.example.notes", name.getText().toString());
        mark(view, 0);
        assertEquals(List.of("com.example.notes"), uninstall(view));

        // Uninstalled: the result reloads the list.
        shadowOf(view.getPackageManager()).deletePackage("com.example.notes");
        // The old adapter is kept so the wait can detect the reload by identity, because the
        // reload replaces the adapter object.
        FileAdapter before = view.adapter;
        // The package is removed from the shadow package manager before the RESULT_OK arrives, so
        // the reload it triggers finds nothing to list.
        shadowOf(view).receiveResult(new Intent(Intent.ACTION_DELETE, Uri.parse("package:com.example.notes")), Activity.RESULT_OK, null);
        TestDevice.await(() -> view.adapter != before);
        assertTrue(view.adapter.data.isEmpty());
        // The title back button must start MainActivity and finish.
        view.findViewById(R.id.back_iv).performClick();
        assertWentHome(view);
    }

    @Test
    public void buttonTappedBeforeTheListLoadsDoesNothing() {
        TestDevice.installApp("com.example.notes", 0);
        // Crashes on any thread are collected here instead of ending the run. The earlier handler
        // is restored in finally so later tests keep the default behaviour.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ManagerView view = Robolectric.buildActivity(ManagerView.class).setup().get();
            // The button is clicked straight after setup, before the adapter has been awaited.
            view.binding.actionButton.performClick();
            TestDevice.await(() -> view.adapter != null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), crashes);
            // A null here means the early click queued no uninstall request.
            assertNull(shadowOf(view).getNextStartedActivityForResult());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void listsUserAppsButThisOneTogglesSelectionBackGoesHome() {
        TestDevice.installApp("com.example.notes", 0);
        // Only notes and stopped are expected. FLAG_SYSTEM removes the system app, the updated
        // system app is not brought back by FLAG_UPDATED_SYSTEM_APP, and FLAG_STOPPED does not
        // exclude an app.
        TestDevice.installApp("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        TestDevice.installApp("com.example.updated", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        TestDevice.installApp("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        ManagerView view = open();
        assertEquals(List.of("com.example.notes", "com.example.stopped"), view.adapter.data.stream()
                .map(item -> item.applicationInfo.packageName).collect(Collectors.toList()));

        // The mark toggles: the first click shows the selected drawable and the second shows the
        // unselected one. Row 0 therefore ends unselected, and only row 1 is uninstalled.
        assertEquals(R.mipmap.xuanzhong, mark(view, 0));
        assertEquals(R.mipmap.noxuanz, mark(view, 0));
        mark(view, 1);
        assertEquals(List.of("com.example.stopped"), uninstall(view));
        // The hardware back key must go home the same way the title back button does.
        view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertWentHome(view);
    }
}
