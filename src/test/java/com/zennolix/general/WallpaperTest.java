/*
 * Robolectric tests for the wallpaper list and wallpaper screens, opened by chaining taps from the
 * menu's icon_15, because started activities are only recorded and have to be built from their
 * intents. They cover the preview image, setting a screen-sized wallpaper with its toast, the
 * theme buttons that store "value" and restart the menu, Share and privacy handled through the
 * menu, and Back closing an open drawer before the screen finishes.
 */
package com.zennolix.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zennolix.Loh.Qurani.Quran.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * JUnit creates a new instance for each test method, so each test starts from its own freshly
     * built menu.
     */
    MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();

    WallpaperlistActivity openList() {
        menu.findViewById(R.id.icon_15).performClick();
        // Each call taps icon_15 again and builds a new list.
        return Robolectric.buildActivity(WallpaperlistActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    WallpaperActivity openWallpaper(int iconId) {
        WallpaperlistActivity list = openList();
        list.findViewById(iconId).performClick();
        return Robolectric.buildActivity(WallpaperActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listIconPreviewsItsWallpaper() {
        WallpaperActivity wallpaper = openWallpaper(R.id.icon_4);
        ImageView preview = wallpaper.findViewById(R.id.preview);
        // icon_4 previews wallpaper4.
        assertEquals(R.drawable.wallpaper4, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void setWallpaperGivesAScreenSizedBitmap() {
        WallpaperActivity wallpaper = openWallpaper(R.id.icon_14);
        wallpaper.findViewById(R.id.setwallpaper).performClick();

        DisplayMetrics metrics = new DisplayMetrics();
        // The expected size comes from the display metrics of the test environment rather than
        // fixed numbers.
        wallpaper.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The shadow keeps the bitmap last set for the system wallpaper.
        Bitmap bitmap = shadowOf(WallpaperManager.getInstance(wallpaper)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(metrics.widthPixels, bitmap.getWidth());
        assertEquals(metrics.heightPixels, bitmap.getHeight());
        assertEquals("Wallpaper has set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeButtonStoresItsThemeAndRestartsTheMenu() {
        WallpaperActivity wallpaper = openWallpaper(R.id.icon_1);
        // Theme item 2 stores value 2 (blue), finishes the screen and starts a new menu.
        wallpaper.findViewById(R.id.material_design_floating_action_menu_item2).performClick();
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("value", -1));
        assertTrue(wallpaper.isFinishing());

        Intent restart = shadowOf(wallpaper).getNextStartedActivity();
        MenuScene restarted = Robolectric.buildActivity(MenuScene.class, restart).setup().get();
        // The restarted menu reads the new value during creation, so its toolbar is blue.
        assertEquals(MenuSceneTest.color(R.color.blue), MenuSceneTest.colorOf(restarted.toolbar));

        // Theme item 6 stores value 0, the green theme.
        openWallpaper(R.id.icon_1).findViewById(R.id.material_design_floating_action_menu_item6).performClick();
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("value", -1));
    }

    /** The drawer's Share and the options menu's Share both reach the menu's shareApp. */
    void assertShareReachesTheMenu(Activity screen, int drawerId) {
        ((NavigationView) screen.findViewById(drawerId)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The intents are read from the menu's record rather than the screen's, so this passes
        // only if the screen hands Share to that menu activity.
        MenuSceneTest.assertChooser(Intent.ACTION_SEND, shadowOf(menu).getNextStartedActivity());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.option_1));
        MenuSceneTest.assertChooser(Intent.ACTION_SEND, shadowOf(menu).getNextStartedActivity());
        ((NavigationView) screen.findViewById(drawerId)).getMenu().performIdentifierAction(R.id.nav_privacyPolicy, 0);
        assertEquals("https://privacy.example/", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void wallpaperScreensReachTheMenusActions() {
        // The two screens use different drawer ids: nav_viewSSS on the list and nav_viewS on the
        // wallpaper screen.
        assertShareReachesTheMenu(openList(), R.id.nav_viewSSS);
        assertShareReachesTheMenu(openWallpaper(R.id.icon_1), R.id.nav_viewS);
    }

    /** Opens the drawer at once and returns what it does next: a closing drawer starts settling. */
    static List<Integer> openDrawer(DrawerLayout drawer) {
        final List<Integer> states = new ArrayList<>();
        // Opening without animation sets the drawer open at once, so there are no opening states
        // for the listener to record.
        drawer.openDrawer(GravityCompat.START, false);
        // The listener is added after the drawer opens, so the list holds only the states caused
        // later, by Back.
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                states.add(newState);
            }
        });
        return states;
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        WallpaperActivity wallpaper = openWallpaper(R.id.icon_1);
        DrawerLayout drawer = wallpaper.findViewById(R.id.drawer_layoutS);
        List<Integer> states = openDrawer(drawer);
        wallpaper.onBackPressed();
        // A single STATE_SETTLING shows that Back began closing the drawer instead of finishing
        // the screen.
        assertEquals(Arrays.asList(DrawerLayout.STATE_SETTLING), states);
        assertFalse(wallpaper.isFinishing());
        // Closing without animation leaves no drawer open, so the second Back finishes the screen.
        drawer.closeDrawer(GravityCompat.START, false);
        wallpaper.onBackPressed();
        assertTrue(wallpaper.isFinishing());

        WallpaperlistActivity list = openList();
        states = openDrawer(list.findViewById(R.id.drawer_layoutSSS));
        // Here Back arrives as key events instead of a direct onBackPressed call, and the open
        // drawer still takes it first.
        MenuSceneTest.pressBack(list);
        assertEquals(Arrays.asList(DrawerLayout.STATE_SETTLING), states);
        assertFalse(list.isFinishing());
    }
}
