/*
 * Runs the app's home screen: an activity that reads a saved theme number, applies the matching
 * style before the layout inflates, then wires a navigation drawer, a grid of icon tiles, an
 * adaptive banner ad and an exit popup. onCreate sets the call order: applyTheme runs before the
 * layout, setupDrawer runs before applyBackground because applyBackground paints the toolbar that
 * setupDrawer looks up, and the Dialog is created last so showPopup can use it when Back is
 * pressed. Tile taps launch reading, surah or wallpaper screens, pass the tapped tile's caption
 * text as an extra, and most of them also record a book number in a field. Drawer, options-menu
 * and popup items send the user out to a browser, a mail app or the share sheet. A static field
 * keeps the most recently created instance of this activity.
 */
package com.zennolix.general;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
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

public class MenuScene extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared by the tile handlers. Each tap overwrites it with a new intent, so it only ever holds
     * the latest launch.
     */
    Intent launchIntent;

    /**
     * Static, so it stays set beyond this object's lifetime until the next onCreate replaces it
     * through setInstance.
     */
    private static MenuScene instance;

    /**
     * Created at the end of onCreate and reused on every Back press; showPopup replaces its
     * content each time.
     */
    Dialog popupDialog;
    /**
     * Found in setupDrawer and closed after every drawer item tap.
     */
    private DrawerLayout drawerLayout;
    private AdView adView;
    Toolbar toolbar;
    /**
     * Refers to the private "MyPref" store that applyTheme reads; this class only reads from it.
     */
    SharedPreferences preferences;
    /**
     * Caption view of the most recently tapped tile. Its text is read at tap time, so the extra
     * matches what is on screen at that moment.
     */
    TextView iconText;
    String iconLabel;
    /**
     * Views inside the exit popup. They are fetched again on each showPopup call because
     * setContentView builds new views each time.
     */
    ImageView rateUsIcon, privacyIcon, exitIcon, appIcon1, appIcon2, appIcon3, appIcon4, appIcon5, appIcon6;

    /**
     * Home-screen tiles bound in setupIconClicks. Each one must exist in activity_menu_scene, or
     * the setOnClickListener call on it throws a NullPointerException.
     */
    ImageView icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10, icon11, icon12, icon13,
            icon14, icon15, icon16, icon17, icon18, icon19, iconDaroodPak;

    //selected page, book and theme indexes
    int pageIndex;
    /**
     * Book number written by the tile handlers: 0 for the first two tiles, then 1 to 16 in tile
     * order. Icon 3 and icon 15 skip it because they launch other screens.
     */
    int bookIndex;
    /**
     * Saved theme number, expected to be 0 to 5. applyTheme sets it and applyBackground reuses it,
     * so applyTheme must run first.
     */
    int themeIndex;

    /**
     * Starts the mobile ads library, then builds a banner in code and places it inside the
     * LinearLayout whose id is adView. The unit id and size are set before loadAd because the
     * AdView needs both before its first request. The completion listener is empty, so the request
     * goes out without waiting for initialization to finish.
     */
    @SuppressLint("MissingPermission")
    private void setupAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // LinearLayout that holds the banner.
        LinearLayout layout = findViewById(R.id.adView);

        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

        // Add the ad view to your activity layout.
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Size is computed from the current display, so the banner height follows the screen width
        // and orientation at creation time.
        AdSize adSize = getAdSize();
        // Set the adSize (and consequently the height) on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Installs the toolbar as the action bar and routes drawer item taps to
     * onNavigationItemSelected. It registers the toggle as a drawer listener so its icon follows
     * the drawer's slide. syncState then draws the icon to match the drawer's current closed
     * state. This must run before applyBackground, which uses the toolbar found here.
     */
    private void setupDrawer() {
        toolbar = findViewById(R.id.toolbarSSS);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layoutSSS);
        NavigationView navigationView = findViewById(R.id.nav_viewSSS);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner call takes as its width. Example: 1080 px at density 2.75 gives 392.7, and the int
     * cast truncates it to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns the object registered by the latest onCreate. Only when no onCreate has run yet does
     * it construct a MenuScene with the plain constructor, and that object has no window or
     * layout.
     */
    public static MenuScene getInstance() {
        if (instance == null) {
            instance = new MenuScene();
        }
        return instance;
    }

    /**
     * onCreate calls this with the new activity, replacing any earlier one.
     */
    public static void setInstance(MenuScene instance) {
        MenuScene.instance = instance;
    }

    /**
     * Paints the toolbar and both background containers for themes 1 to 5. For 0, or any number
     * outside 1 to 5, nothing changes and the layout's own backgrounds stay. The checks are
     * separate ifs, but their values exclude each other, so at most one block runs.
     */
    private void applyBackground() {


        if (themeIndex == 1) {

            // Each block gives the toolbar its strip drawable, disables both containers and gives
            // the scroll view and the banner container the same background drawable.
            toolbar.setBackgroundResource(R.drawable.toolbarred);
            ((ScrollView) findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgred);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setBackgroundResource(R.drawable.bgred);

        }


        if (themeIndex == 2) {
            toolbar.setBackgroundResource(R.drawable.toolbarblue);
            ((ScrollView) findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgblue);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setBackgroundResource(R.drawable.bgblue);
        }


        if (themeIndex == 3) {
            toolbar.setBackgroundResource(R.drawable.toolbaryellow);
            ((ScrollView) findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgyellow);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setBackgroundResource(R.drawable.bgyellow);
        }


        if (themeIndex == 4) {
            toolbar.setBackgroundResource(R.drawable.toolbarblack);
            ((ScrollView) findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgblack);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setBackgroundResource(R.drawable.bgblack);
        }
        if (themeIndex == 5) {
            toolbar.setBackgroundResource(R.drawable.toolbarpink);
            ((ScrollView) findViewById(R.id.backgroundview)).setEnabled(false);
            ((ScrollView) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgpink);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundviewbanner)).setBackgroundResource(R.drawable.bgpink);
        }

    }


    /**
     * Reads the theme number saved under "value" in the private "MyPref" file and selects the
     * matching style with setTheme. onCreate calls this before super.onCreate and setContentView,
     * so the style is in place when the layout inflates. If the stored number is outside 0 to 5,
     * no setTheme call runs and the activity keeps its declared theme.
     */
    private void applyTheme() {


        //Settings theme change
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // The editor returned here is not kept, so nothing is written back.
        preferences.edit();

        // With nothing saved yet, the 0 default selects AppThemeGreen.
        themeIndex = preferences.getInt("value", 0);

        //For Green
        if (themeIndex == 0) {
            setTheme(R.style.AppThemeGreen);
        }

        if (themeIndex == 1) {
            setTheme(R.style.AppThemeRed);
        }
        if (themeIndex == 2) {
            setTheme(R.style.AppThemeBlue);
        }
        if (themeIndex == 3) {
            setTheme(R.style.AppThemeYellow);
        }

        if (themeIndex == 4) {
            setTheme(R.style.AppThemeBlack);
        }
        if (themeIndex == 5) {
            setTheme(R.style.AppThemePink);
        }
    }


    /**
     * Opens a mail app through a chooser titled "Send mail...". The recipient goes in the "to"
     * query parameter of a mailto URI, with an empty subject and a one-space body appended before
     * it.
     */
    public void sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        String emailTo = "support@mail.example";
        String emailSubject = "";
        String emailBody = " ";
        emailIntent.setData(Uri.parse("mailto:?subject="+ emailSubject + "&body=" + emailBody +" &to="+ emailTo));
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));

    }
    /**
     * Opens the developer's store page with ACTION_VIEW. If no installed app can handle the link,
     * startActivity throws ActivityNotFoundException.
     */
    public void openMoreApps() {
        Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        startActivity(moreApps);
    }

    /**
     * Binds twenty tiles and gives each a launch handler. Icons 1 and 2 open BookReadingActivity
     * with no extra. Icon 3 opens QuranPakSurah and icon 15 opens WallpaperlistActivity. Every
     * other tile opens BookReadingActivity with its caption under the "key" extra. Captions come
     * from the paired text view at tap time.
     */
    public void setupIconClicks() {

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

        icon15 = findViewById(R.id.icon_15);

        icon16 = findViewById(R.id.icon_16);

        icon17 = findViewById(R.id.icon_17);

        icon18 = findViewById(R.id.icon_18);

        icon19 = findViewById(R.id.icon_19);

        iconDaroodPak = findViewById(R.id.icon_darood_pak);

        // The first two tiles differ only in pageIndex, 0 or 1, and both reset bookIndex to 0.
        icon1.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BookReadingActivity.class);
                startActivity(intent);
                // startActivity only queues the launch. These assignments therefore finish before
                // the new screen's onCreate can run on the main thread.
                bookIndex = 0;
                pageIndex = 0;


            }
        });

        icon2.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BookReadingActivity.class);
                startActivity(intent);
                bookIndex = 0;
                pageIndex = 1;


            }
        });

        icon3.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {

                // Icon 3 passes its caption under "key" but leaves bookIndex and pageIndex
                // unchanged.
                iconText = findViewById(R.id.icon_3_text);
                iconLabel = iconText.getText().toString();

                launchIntent = new Intent(getApplicationContext(), QuranPakSurah.class);
                launchIntent.putExtra("key", iconLabel);
                startActivity(launchIntent);


            }
        });

        icon4.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                // From here each book tile follows one pattern: read its caption, send it as
                // "key", then record the tile's book number, here 1.
                iconText = findViewById(R.id.icon_4_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=1;
            }
        });


        icon5.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_5_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=2;

            }
        });


        icon6.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_6_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=3;

            }
        });

        icon7.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_7_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
               bookIndex=4;
            }
        });

        icon8.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_8_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);

                bookIndex=5;
            }
        });

        icon9.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_9_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);

                bookIndex=6;

            }
        });

        icon10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_10_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=7;

            }
        });
        icon11.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_11_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=8;

            }
        });

        icon12.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_12_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=9;

            }
        });

        icon13.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_13_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=10;

            }
        });

        icon14.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_14_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=11;

            }
        });

        // Icon 15 sends its caption under "wallpaper" instead of "key" and sets no book number.
        // bookIndex keeps whatever value the previous tap left.
        icon15.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_15_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), WallpaperlistActivity.class);
                launchIntent.putExtra("wallpaper",iconLabel);
                startActivity(launchIntent);

            }
        });

        icon16.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_16_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                // Numbering goes from 11 at icon 14 straight to 12 here, because icon 15 takes
                // none.
                bookIndex=12;

            }
        });

        icon17.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_17_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=13;

            }
        });

        icon18.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_18_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=14;

            }
        });

        icon19.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_19_text);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=15;

            }
        });
        // The last tile has its own caption id and takes book number 16.
        iconDaroodPak.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconText = findViewById(R.id.icon_text_darood_pak);
                iconLabel = iconText.getText().toString();

                launchIntent= new Intent(getApplicationContext(), BookReadingActivity.class);
                launchIntent.putExtra("key",iconLabel);
                startActivity(launchIntent);
                bookIndex=16;

            }
        });

    }

    /**
     * Opens the privacy policy page in whatever app handles web links.
     */
    public void openPrivacyPolicy() {
        Intent privacyPolicy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/"));
        startActivity(privacyPolicy);
    }

    /**
     * Used by both the drawer and the popup's rate icon. It opens the app's store listing with
     * ACTION_VIEW.
     */
    public void rateApp() {

        Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.quranreader"));
        startActivity(rateUs);

    }

    /**
     * Sends a plain-text share through a chooser. The text is a fixed subject plus a body with a
     * short recommendation and a store link built from appPackageName.
     */
    public void shareApp() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");

        final String appPackageName = "com.example.quranreader";
        String body = "\nLet me recommend you this application\n\n";
        body = body + "https://play.google.com/store/apps/details?id=" + appPackageName + "\n\n";
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sendIntent, "choose one"));
    }

    /**
     * Rebuilds the exit popup on each call. setContentView inflates new views, so the lookups and
     * listeners below must follow it every time, and they replace the references from an earlier
     * call. The window background is set to solid red. popupDialog must already exist, and
     * onCreate creates it before any Back press can reach this method.
     */
    public void showPopup() {
        popupDialog.setContentView(R.layout.custompopup);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.RED));
        popupDialog.show();

        // Lookups run on the dialog, not the activity, because these ids live in the custompopup
        // layout.
        rateUsIcon = popupDialog.findViewById(R.id.icon_rateus);
        privacyIcon = popupDialog.findViewById(R.id.icon_privacy);
        exitIcon = popupDialog.findViewById(R.id.icon_exit);

        appIcon1 = popupDialog.findViewById(R.id.icon_app_1);
        appIcon2 = popupDialog.findViewById(R.id.icon_app_2);
        appIcon3 = popupDialog.findViewById(R.id.icon_app_3);
        appIcon4 = popupDialog.findViewById(R.id.icon_app_4);
        appIcon5 = popupDialog.findViewById(R.id.icon_app_5);
        appIcon6 = popupDialog.findViewById(R.id.icon_app_6);

        rateUsIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });
        privacyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrivacyPolicy();
            }
        });

        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, ending the app's screens in one step.
        exitIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.finishAffinity(MenuScene.this);
            }
        });

        // Each app tile reads its link from a string resource at tap time and opens it with
        // ACTION_VIEW.
        appIcon1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.icon_1_app_link)));
                startActivity(browserIntent);
            }
        });

        appIcon2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.icon_2_app_link)));
                startActivity(browserIntent);
            }
        });

        appIcon3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.icon_3_app_link)));
                startActivity(browserIntent);
            }
        });

        appIcon4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.icon_4_app_link)));
                startActivity(browserIntent);
            }
        });

        appIcon5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.icon_5_app_link)));
                startActivity(browserIntent);
            }
        });

        appIcon6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.icon_6_app_link)));
                startActivity(browserIntent);
            }
        });


    }


    /**
     * Handles drawer taps. Unknown ids do nothing, but the drawer closes in every case and true is
     * returned, so the item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_rate:
                rateApp();
                break;
            case R.id.nav_privacyPolicy:
                openPrivacyPolicy();
                break;
            case R.id.nav_moreApps:
                openMoreApps();
                break;
            case R.id.nav_email:
                sendEmail();
                break;
            case R.id.nav_share:
                shareApp();
                break;
            default:
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Adds nothing to the default behaviour; the exit popup comes from onKeyDown instead.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Order matters here. applyTheme runs before super.onCreate and setContentView so its style
     * takes effect. setupIconClicks, setupAds and applyBackground all need the inflated layout.
     * applyBackground follows setupDrawer because it uses toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_scene);
        // stay on display
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //initialize instance here to know old instance
        setInstance(this);

        // initialize drawer here
        setupDrawer();

        //Create this function only for just Icon Clicks


        setupIconClicks();
        //For AdMob Ads
        setupAds();
        applyBackground();
        // Created last. The Back key handler needs it to be non-null when showPopup runs.
        popupDialog = new Dialog(this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.example_menu, menu);
        // Returning true makes the inflated options menu show.
        return true;
    }


    //this method shows the exit popup when the Back key is pressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the platform's default Back handling does not finish the menu.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPopup();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only option_1 is acted on, by sharing the app. Every item, handled or not, is then passed to
     * the superclass, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.option_1:


                shareApp();
                break;
            // The empty default just ends the switch, so unknown items reach only the superclass
            // call.
            default:

        }
        return super.onOptionsItemSelected(item);
    }
}
