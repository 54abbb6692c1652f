/*
 * Shows a wallpaper list screen: fourteen icons inside a themed scroll view, a navigation drawer,
 * an options menu and an adaptive banner ad. onCreate first reads a saved theme number from shared
 * preferences and applies the matching style, then inflates the layout and runs the drawer, icon,
 * ad and background setup in a fixed order. Every icon click starts WallpaperActivity and stores
 * that icon's zero-based position in selectedIndex. onCreate also stores the running activity in a
 * static field that getInstance returns. Drawer items and the first menu option call methods on
 * the MenuScene instance, such as sharing or rating the app.
 */
package com.zennolix.general;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zennolix.Loh.Qurani.Quran.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

public class WallpaperlistActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in setupDrawer; onNavigationItemSelected and onKeyDown use it to close the start
     * drawer, so they depend on setupDrawer having run.
     */
    private DrawerLayout drawerLayout;
    Toolbar toolbar;

    ImageView icon1, icon2, icon3, icon4, icon5, icon6, icon7;
    ImageView icon8, icon9, icon10, icon11, icon12, icon13, icon14;

    /**
     * Zero-based position of the last clicked icon, from 0 for icon_1 up to 13 for icon_14; it
     * stays at 0 until an icon is clicked.
     */
    int selectedIndex;

    /**
     * Set to the running activity in onCreate through setInstance and read back through
     * getInstance.
     */
    private static WallpaperlistActivity instance;

    private AdView adView;

    SharedPreferences preferences;

    /**
     * Theme number read from the "MyPref" preferences by applyTheme; values 0 to 5 select a style,
     * and 1 to 5 also select background drawables in applyThemeBackground.
     */
    int themeIndex;

    /**
     * Builds the banner at runtime and places it in the layout's LinearLayout with id adView,
     * since the ad view is not declared in the layout itself.
     */
    private void setupAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        LinearLayout adContainer = findViewById(R.id.adView);

        // Create a new ad view.
        adView = new AdView(this);
        // The ad unit id and the ad size are both set before loadAd, because an AdView needs both
        // before it can load a request.
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Makes the toolbar the support action bar and links it to the drawer through an
     * ActionBarDrawerToggle. This must run before applyThemeBackground, which reads the toolbar
     * field assigned here.
     */
    private void setupDrawer() {
        toolbar = findViewById(R.id.toolbarSSS);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layoutSSS);

        NavigationView navigationView = findViewById(R.id.nav_viewSSS);
        // This activity handles drawer item clicks itself, in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Sets the toolbar's drawer indicator to match whether the drawer is currently open or
        // closed.
        toggle.syncState();


    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 3.0 gives 360. The int cast drops any fraction, so 1080 px
     * at density 2.625 gives 411.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int)(widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns the activity that onCreate stored through setInstance.
     */
    public static WallpaperlistActivity getInstance() {
        if (instance == null) {
            instance = new WallpaperlistActivity();
        }
        return instance;
    }

    public static void setInstance(WallpaperlistActivity inst) {
        instance = inst;
    }

    /**
     * For theme numbers 1 to 5, sets the matching colored drawable on the toolbar and on the
     * ScrollView with id backgroundview. For 0 or any other value, both views keep the backgrounds
     * set by the layout and the theme.
     */
    private void applyThemeBackground() {
        if(themeIndex==1)
        {
            // The toolbar field is null until setupDrawer runs, which is why onCreate calls this
            // method after setupDrawer.
            toolbar.setBackgroundResource(R.drawable.toolbarred);
            ((ScrollView)findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView)findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgred);
        }

        if(themeIndex==2) {
            toolbar.setBackgroundResource(R.drawable.toolbarblue);
            ((ScrollView) findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgblue);
        }
        if(themeIndex==3) {
            toolbar.setBackgroundResource(R.drawable.toolbaryellow);
            ((ScrollView) findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgyellow);
        }

        if(themeIndex==4) {
            toolbar.setBackgroundResource(R.drawable.toolbarblack);
            ((ScrollView) findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgblack);
        }
        if(themeIndex==5) {
            toolbar.setBackgroundResource(R.drawable.toolbarpink);
            ((ScrollView) findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgpink);
        }

    }

    /**
     * Reads the int stored under "value" in the private "MyPref" file, defaulting to 0, and
     * applies the matching style. 0 is green, 1 red, 2 blue, 3 yellow, 4 black and 5 pink. Any
     * other value calls no setTheme and leaves the activity's default theme.
     */
    private void applyTheme() {
        preferences=getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE);
        preferences.edit();


        // The number is kept in themeIndex so that applyThemeBackground can later choose drawables
        // without reading the preferences again.
        themeIndex=preferences.getInt("value",0);
        if(themeIndex==0)
        {
            setTheme(R.style.AppThemeGreen);
        }

        if(themeIndex==1)
        {
            setTheme(R.style.AppThemeRed);
        }
        if(themeIndex==2)
        {
            setTheme(R.style.AppThemeBlue);
        }
        if(themeIndex==3)
        {
            setTheme(R.style.AppThemeYellow);
        }
        if(themeIndex==4)
        {
            setTheme(R.style.AppThemeBlack);
        }
        if(themeIndex==5)
        {
            setTheme(R.style.AppThemePink);
        }
    }

    /**
     * Looks up the fourteen icons from icon_1 to icon_14 and gives each one a click listener. All
     * the listeners do the same thing and differ only in the index they store. The lookups require
     * the layout to be inflated first, so onCreate calls this after setContentView.
     */
    public void setupIconListeners() {
        icon1 = findViewById(R.id.icon_1);
        icon2 = findViewById(R.id.icon_2);
        icon3 = findViewById(R.id.icon_3);
        icon4 = findViewById(R.id.icon_4);
        icon5 = findViewById(R.id.icon_5);
        icon6 = findViewById(R.id.icon_6);
        icon7 = findViewById(R.id.icon_7);
        icon8 = findViewById(R.id.icon_8);
        icon9 = findViewById(R.id.icon_9);
        icon10 = findViewById(R.id.icon_10);
        icon11 = findViewById(R.id.icon_11);
        icon12 = findViewById(R.id.icon_12);
        icon13 = findViewById(R.id.icon_13);
        icon14 = findViewById(R.id.icon_14);

        icon1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                // The intent carries no extras. The only trace of which icon was pressed is
                // selectedIndex on this activity.
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                // This is set after startActivity returns. startActivity only queues the launch,
                // so the assignment happens before WallpaperActivity is created.
                selectedIndex = 0;
            }
        });

        icon2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 1;
            }
        });

        icon3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 2;
            }
        });

        icon4.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 3;
            }
        });

        icon5.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 4;
            }
        });

        icon6.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 5;
            }
        });

        icon7.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 6;
            }
        });

        icon8.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 7;
            }
        });

        icon9.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 8;
            }
        });

        icon10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 9;
            }
        });

        icon11.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 10;
            }
        });

        icon12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 11;
            }
        });

        icon13.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 12;
            }
        });

        icon14.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WallpaperActivity.class);
                startActivity(i);
                selectedIndex = 13;
            }
        });
    }

    /**
     * Sends share, email, rate, more-apps and privacy-policy items to the MenuScene instance. Any
     * other item id does nothing except close the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.nav_share:
                MenuScene.getInstance().shareApp();
                break;
            case R.id.nav_email:
                MenuScene.getInstance().sendEmail();
                break;
            case R.id.nav_rate:
                MenuScene.getInstance().rateApp();
                break;
            case R.id.nav_moreApps:
                MenuScene.getInstance().openMoreApps();
                break;
            case R.id.nav_privacyPolicy:
                MenuScene.getInstance().openPrivacyPolicy();
                break;


        }
        // The drawer on the start edge is closed after any item is chosen.
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the chosen item as handled and shown as selected.
        return true;
    }

    /**
     * Back is left to the default handling. Closing an open drawer first is done in onKeyDown
     * instead.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters here. applyTheme must run before super.onCreate and setContentView so that the
     * chosen style is in effect when views are inflated. The setup methods then run after the
     * layout exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaperlist);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//to keep the screen on

        // From this point, getInstance returns this activity.
        setInstance(this);

        setupDrawer();
        setupIconListeners();
        setupAds();
        applyThemeBackground();

        String english = " ";
        String urdu = "";
        String subname = "Wallpaper List";
        // Joins the three parts with single spaces. With " ", "" and "Wallpaper List", the result
        // is three spaces followed by "Wallpaper List": the first space, a separator, the empty
        // string and another separator.
        String text = String.format("%s %s %s", english, urdu, subname);
        setTitle(text);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated menu show in the action bar.
        inflater.inflate(R.menu.example_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the start drawer is open, Back closes it and the event is consumed, otherwise it is
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * option_1 shares the app through the MenuScene instance. For every item, including option_1,
     * the method returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.option_1:
                MenuScene.getInstance().shareApp();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
