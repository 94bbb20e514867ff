/*
 * Walks the app from AdvertisementActivity on, printing each screen's visible texts. On each
 * screen it taps a dialog's tv_yes if one shows, and on a pager screen with btn_next it moves to
 * the last page and taps that button. It then waits for the screen to finish and opens whatever it
 * started. The walk stops at MainActivity once its tabs have loaded, when nothing more was
 * started, or after six screens.
 */
package org.fc.yunpay.user;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.fc.yunpay.stubserver.StubServer;
import org.fc.yunpay.user.ui.activity.AdvertisementActivity;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (build-tools/start.sh): the stand-in server, then MyApplication and the launcher as Android
 * starts them, following the launch to MainActivity and printing each screen with its visible texts.
 * Not a test by name, so `mvn test` leaves it out; the start script names it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer server = AppDriver.startServer();
        System.out.println("stand-in server at " + server.baseUrl());
        AppDriver.grantPermissions();
        Activity screen = AppDriver.launch(AdvertisementActivity.class);
        // Six steps bound the walk, so a screen that never finishes or leads back cannot run
        // forever; follow returns null when no activity was started.
        for (int i = 0; screen != null && i < 6; i++) {
            print(screen);
            if (screen instanceof MainActivity) {
                MainActivity main = (MainActivity) screen;
                // More than eight visible texts is taken as the sign that the tabs have drawn the
                // server's data. The result of waitFor is ignored, so main is printed after at
                // most 15 seconds either way.
                AppDriver.waitFor(() -> AppDriver.visibleTexts(main).size() > 8);
                print(main);
                break;
            }
            View yes = dialogView(screen, R.id.tv_yes);
            if (yes != null) {
                System.out.println("  -> tap " + ((android.widget.TextView) yes).getText());
                AppDriver.click(yes);
            }
            View next = screen.findViewById(R.id.btn_next);
            if (next != null) {
                android.support.v4.view.ViewPager pager = screen.findViewById(R.id.vp_viewpager);
                // Jumps to the last page, index 3 of four pages for example, before btn_next is
                // tapped.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                AppDriver.idle();
                print(screen);
                System.out.println("  -> tap " + ((android.widget.TextView) screen.findViewById(R.id.btn_next)).getText());
                AppDriver.click(screen, R.id.btn_next);
            }
            Activity current = screen;
            // current is a final copy that the method reference can capture; waitFor gives up
            // after 15 seconds if the screen never finishes.
            AppDriver.waitFor(current::isFinishing);
            screen = AppDriver.follow(screen);
        }
        AppDriver.stopServer();
    }

    /**
     * Returns null instead of failing when no dialog fragment shows the id, so a screen without a
     * dialog is passed over.
     */
    static View dialogView(Activity activity, int id) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : AppDriver.visibleTexts(activity)) {
            // Newlines are flattened so each text stays on one output line.
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
