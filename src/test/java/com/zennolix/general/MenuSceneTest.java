/*
 * Robolectric tests for MenuScene: its theme taken from the "value" preference in "MyPref", the
 * icons that set bookIndex and pageIndex and start other screens, the drawer and options intents,
 * and the exit popup shown on Back. Robolectric records a started activity rather than running it,
 * and each getNextStartedActivity call takes the next recorded intent in order. Colours are
 * checked by comparing a view's ColorDrawable with the resolved colour resource.
 */
package com.zennolix.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.zennolix.Loh.Qurani.Quran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {

    /**
     * The cast assumes a plain colour background; any other drawable throws ClassCastException and
     * fails the test.
     */
    static int colorOf(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Resolves a colour resource to its ARGB int, so it compares directly with colorOf.
     */
    static int color(int resId) {
        return RuntimeEnvironment.getApplication().getColor(resId);
    }

    @Test
    public void startsInTheSavedTheme() {
        MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();
        // With nothing saved, getInt returns its default 0, so the green theme applies.
        assertEquals(color(R.color.green), colorOf(menu.toolbar));

        // These arrays are read at value - 1 because the loop starts at 1; for example value 3
        // expects yellow and bgyellow.
        int[] toolbars = {R.color.red, R.color.blue, R.color.yellow, R.color.black, R.color.pink};
        int[] backgrounds = {R.color.bgred, R.color.bgblue, R.color.bgyellow, R.color.bgblack, R.color.bgpink};
        for (int value = 1; value <= 5; value++) {
            // commit writes synchronously, so the preference is stored before the next activity
            // reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("value", value).commit();
            // A new activity is built each time because the theme is read only during creation.
            menu = Robolectric.buildActivity(MenuScene.class).setup().get();
            assertEquals(color(toolbars[value - 1]), colorOf(menu.toolbar));
            assertEquals(color(backgrounds[value - 1]), colorOf(menu.findViewById(R.id.backgroundview)));
            assertEquals(color(backgrounds[value - 1]), colorOf(menu.findViewById(R.id.backgroundviewbanner)));
        }
    }

    @Test
    public void iconsOpenTheirScreens() {
        MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();

        menu.findViewById(R.id.icon_1).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(BookReadingActivity.class.getName(), intent.getComponent().getClassName());
        // icon_1 passes no "key", so the reader keeps its default title.
        assertNull(intent.getStringExtra("key"));
        assertEquals(0, menu.bookIndex);
        assertEquals(0, menu.pageIndex);
        menu.findViewById(R.id.icon_2).performClick();
        assertEquals(BookReadingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // icon_2 selects page index 1, the second page of book 0.
        assertEquals(1, menu.pageIndex);

        menu.findViewById(R.id.icon_5).performClick();
        intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(BookReadingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Book 2", intent.getStringExtra("key"));
        assertEquals(2, menu.bookIndex);

        menu.findViewById(R.id.icon_3).performClick();
        intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(QuranPakSurah.class.getName(), intent.getComponent().getClassName());
        assertEquals("Surahs", intent.getStringExtra("key"));

        menu.findViewById(R.id.icon_15).performClick();
        intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(WallpaperlistActivity.class.getName(), intent.getComponent().getClassName());
        // The wallpaper list gets its title under "wallpaper", not "key".
        assertEquals("Wallpapers", intent.getStringExtra("wallpaper"));
    }

    /** Selects a drawer item as a tap does and returns what the menu started. */
    static Intent select(NavigationView drawer, int itemId, MenuScene menu) {
        // performIdentifierAction runs the item through the NavigationView's selection listener,
        // as a tap would.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        // Returns null when the item started nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Checks an intent that shares the app or sends mail: a chooser around the given action. */
    static void assertChooser(String action, Intent intent) {
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The wrapped intent is read from EXTRA_INTENT, where Intent.createChooser stores it.
        assertEquals(action, ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void drawerItemsAndShareStartTheirIntents() {
        MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();
        NavigationView drawer = menu.findViewById(R.id.nav_viewSSS);

        // The rate, privacy and more-apps items each start a view of a fixed address, compared as
        // the intent's data string.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quranreader",
                select(drawer, R.id.nav_rate, menu).getDataString());
        assertEquals("https://privacy.example/", select(drawer, R.id.nav_privacyPolicy, menu).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                select(drawer, R.id.nav_moreApps, menu).getDataString());
        Intent email = select(drawer, R.id.nav_email, menu);
        assertChooser(Intent.ACTION_VIEW, email);
        // Mail goes through a chooser around a view of a mailto address.
        assertTrue(((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString().startsWith("mailto:"));
        assertChooser(Intent.ACTION_SEND, select(drawer, R.id.nav_share, menu));

        // A RoboMenuItem carrying option_1 stands for tapping Share in the options menu.
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.option_1));
        assertChooser(Intent.ACTION_SEND, shadowOf(menu).getNextStartedActivity());
    }

    /** Presses and releases the Back key on the screen's window. */
    static void pressBack(Activity screen) {
        // Activity tracks Back on the down event and acts on the up event, so both are sent.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backShowsTheExitPopup() {
        MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();
        pressBack(menu);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Back alone leaves the menu running, and only the popup's exit icon finishes it.
        assertFalse(menu.isFinishing());

        popup.findViewById(R.id.icon_app_3).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The popup's app icon opens the address held in icon_3_app_link.
        assertEquals(menu.getString(R.string.icon_3_app_link), intent.getDataString());

        popup.findViewById(R.id.icon_exit).performClick();
        assertTrue(menu.isFinishing());
    }
}
