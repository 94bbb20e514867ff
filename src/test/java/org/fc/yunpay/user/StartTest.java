/*
 * Each test starts the test server and grants the launch permissions on a fresh app, then follows
 * the splash screen forward. The first test takes the first-install route through the service
 * dialog and the intro pages. The second marks the install as done, then checks that a guest lands
 * on the tabs and is sent to login from the Me tab.
 */
package org.fc.yunpay.user;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.common.UserSettingObject;
import org.fc.yunpay.user.ui.activity.AdvertisementActivity;
import org.fc.yunpay.user.ui.activity.FristInstallActivity;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, from MyApplication and the launcher to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void firstInstallGoesThroughTheServiceDialogAndThePagesToTheHomeTab() {
        AdvertisementActivity splash = AppDriver.launch(AdvertisementActivity.class);
        // On a first install the splash shows a dialog fragment with tv_yes, and it moves on only
        // after that is tapped.
        AppDriver.click(AppLauncher.dialogView(splash, R.id.tv_yes));

        Activity intro = AppDriver.follow(splash);
        assertTrue(intro instanceof FristInstallActivity);
        ViewPager pager = intro.findViewById(R.id.vp_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages checked just above.
        pager.setCurrentItem(3);
        AppDriver.click(intro, R.id.btn_next);
        assertFalse(UserSettingObject.INSTANCE.isFristInstall());

        MainActivity main = (MainActivity) AppDriver.follow(intro);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("Latte")));
        assertTrue(main.getHomeFragment().isVisible());
    }

    @Test
    public void laterLaunchOpensTheTabsAsAGuestAndMeAsksForALogin() {
        // Set before launch, so the splash reads this as a later start and skips the service
        // dialog and intro pages.
        UserSettingObject.INSTANCE.setFristInstall(false);
        AdvertisementActivity splash = AppDriver.launch(AdvertisementActivity.class);
        assertNotNull(splash);

        MainActivity main = (MainActivity) AppDriver.follow(splash);
        assertEquals("YOUR_DEFAULT_USER_TOKEN", UserInfoObject.INSTANCE.getUserToken());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("Latte")));

        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);
        AppDriver.idle();
        // As a guest, checking the Me tab starts LoginActivityJava and finishes main instead of
        // showing the tab.
        assertEquals(LoginActivityJava.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
