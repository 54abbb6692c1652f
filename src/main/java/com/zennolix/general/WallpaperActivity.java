/*
 * Shows a preview of one of fourteen bundled wallpaper images and, when the button is tapped,
 * decodes that image, scales it to the display's pixel size and sets it as the system wallpaper.
 * The image comes from WallpaperlistActivity.getInstance().selectedIndex, read again each time it
 * is needed. onCreate must read the saved theme and call setTheme before setContentView, and must
 * look up the views before anything else uses them. The theme index lives in SharedPreferences
 * under "value"; the floating buttons rewrite it and restart MenuScene. Drawer and options-menu
 * items are handed to MenuScene.getInstance().
 */
package com.zennolix.general;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zennolix.Loh.Qurani.Quran.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.InputStream;

public class WallpaperActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Toolbar toolbar;
    SharedPreferences preferences;
    private DrawerLayout drawerLayout;
    /**
     * Set once per creation by loadThemePreference; only 0 to 5 pick a theme, and applyThemeColors
     * recolours views only for 1 to 5.
     */
    int themeIndex;
    /**
     * Created in loadThemePreference and used later by the floating-button handlers, so it must be
     * set before any of those clicks can happen.
     */
    SharedPreferences.Editor editor;
    TextView titleView;
    private AdView adView;
    /**
     * A position in this array equals the selectedIndex from the list screen, so the order must
     * match the list's order of images.
     */
    int[] wallpaperResIds ={
            R.drawable.wallpaper1,
            R.drawable.wallpaper2,
            R.drawable.wallpaper3,
            R.drawable.wallpaper4,
            R.drawable.wallpaper5,
            R.drawable.wallpaper6,
            R.drawable.wallpaper7,
            R.drawable.wallpaper8,
            R.drawable.wallpaper9,
            R.drawable.wallpaper10,
            R.drawable.wallpaper11,
            R.drawable.wallpaper12,
            R.drawable.wallpaper13,
            R.drawable.wallpaper14,


    };
    /**
     * Starts the Mobile Ads SDK with an empty completion callback, then builds the banner in code
     * and adds it to the container with id adView. The size is computed from the screen width and
     * set before loadAd, because a banner needs its size before a request is loaded.
     */
    private   void  initAds(){

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        LinearLayout adContainerView = findViewById(R.id.adView);

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }
    /**
     * The toolbar is stored in a field because applyThemeColors recolours it later, so this must
     * run first. syncState makes the toolbar's drawer indicator match the drawer's current open or
     * closed state.
     */
    private  void  initToolbarAndDrawer(){
        //tool bar
        toolbar = findViewById(R.id.toolbarS);
        setSupportActionBar(toolbar);

        //drawer layout
        drawerLayout = findViewById(R.id.drawer_layoutS);
        NavigationView navigationView =findViewById(R.id.nav_viewS);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle actionBarDrawerToggle =new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }
    /**
     * The loop sets the preview only when selectedIndex is one of 0 to 13. For any other value the
     * ImageView keeps whatever the layout gave it.
     */
    private void initWallpaperButton() {
        Button setWallpaperButton = findViewById(R.id.setwallpaper);
        ImageView preview = findViewById(R.id.preview);
        for (int i = 0; i < wallpaperResIds.length; i++) {
            if (WallpaperlistActivity.getInstance().selectedIndex == i ) {
                preview.setImageResource(wallpaperResIds[i]);
            }
        }


        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            // The annotation stops lint from flagging a drawable id passed to openRawResource.
            // That call returns the drawable file's raw encoded bytes, which BitmapFactory then
            // decodes.
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                Bitmap bitmap = null;
                for (int i = 0; i < wallpaperResIds.length; i++) {
                    if (WallpaperlistActivity.getInstance().selectedIndex == i ) {
                        // try-with-resources closes the stream even when decoding fails. An
                        // IOException from closing it is only printed.
                        try (InputStream stream = getResources().openRawResource(wallpaperResIds[i])) {
                            bitmap = BitmapFactory.decodeStream(stream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The bitmap is stretched to the full display size without keeping its aspect
                // ratio. For example, a 1080 by 2340 display gives a 1080 by 2340 bitmap whatever
                // the source shape was.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                // If setBitmap throws IOException, control jumps to the catch block and the toast
                // is not shown.
                try {
                    for (int i = 0; i < wallpaperResIds.length; i++) {
                        if (WallpaperlistActivity.getInstance().selectedIndex == i ) {
                            myWallpaperManager.setBitmap(bitmap);
                        }
                    }
                    Toast.makeText(WallpaperActivity.this, "Wallpaper has set", Toast.LENGTH_SHORT).show();


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Converts the display width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392. The
     * result is an anchored banner size for the current orientation.
     */
    private AdSize computeAdSize(){

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSize(this, adWidth);

    }
    /**
     * Theme 0 (green) leaves the layout's own backgrounds unchanged. Themes 1 to 5 each set the
     * toolbar, the background view and the bottom bar to that colour's drawables. The six floating
     * buttons are wired here too.
     */
    private  void  applyThemeColors(){

        //application theme
        if (themeIndex == 1) {
            toolbar.setBackgroundResource(R.drawable.toolbarred);
            RelativeLayout backgroundsS = findViewById(R.id.backgroundview);
            backgroundsS.setEnabled(false);
            backgroundsS.setBackgroundResource(R.drawable.bgred);
            LinearLayout bottompagenumberS = findViewById(R.id.bottompagenumber);
            bottompagenumberS.setEnabled(false);
            bottompagenumberS.setBackgroundResource(R.drawable.toolbarred);
        }
        if (themeIndex == 2) {
            toolbar.setBackgroundResource(R.drawable.toolbarblue);
            RelativeLayout backgroundsS = findViewById(R.id.backgroundview);
            backgroundsS.setEnabled(false);
            backgroundsS.setBackgroundResource(R.drawable.bgblue);
            LinearLayout bottompagenumberS = findViewById(R.id.bottompagenumber);
            bottompagenumberS.setEnabled(false);
            bottompagenumberS.setBackgroundResource(R.drawable.toolbarblue);
        }
        if (themeIndex == 3) {
            toolbar.setBackgroundResource(R.drawable.toolbaryellow);
            RelativeLayout backgroundsS = findViewById(R.id.backgroundview);
            backgroundsS.setEnabled(false);
            backgroundsS.setBackgroundResource(R.drawable.bgyellow);
            LinearLayout bottompagenumberS = findViewById(R.id.bottompagenumber);
            bottompagenumberS.setEnabled(false);
            bottompagenumberS.setBackgroundResource(R.drawable.toolbaryellow);
        }
        if (themeIndex == 4) {
            toolbar.setBackgroundResource(R.drawable.toolbarblack);
            RelativeLayout backgroundsS = findViewById(R.id.backgroundview);
            backgroundsS.setEnabled(false);
            backgroundsS.setBackgroundResource(R.drawable.bgblack);
            LinearLayout bottompagenumberS = findViewById(R.id.bottompagenumber);
            bottompagenumberS.setEnabled(false);
            bottompagenumberS.setBackgroundResource(R.drawable.toolbarblack);
        }
        if (themeIndex == 5) {
            toolbar.setBackgroundResource(R.drawable.toolbarpink);
            RelativeLayout backgroundsS = findViewById(R.id.backgroundview);
            backgroundsS.setEnabled(false);
            backgroundsS.setBackgroundResource(R.drawable.bgpink);
            LinearLayout bottompagenumberS = findViewById(R.id.bottompagenumber);
            bottompagenumberS.setEnabled(false);
            bottompagenumberS.setBackgroundResource(R.drawable.toolbarpink);

        }
        // Each floating button stores its theme index (buttons 1 to 5 store 1 to 5, button 6
        // stores 0), opens MenuScene and finishes this screen. The new theme shows the next time
        // an activity reads the preference in its onCreate.
        FloatingActionButton fab1 = findViewById(R.id.material_design_floating_action_menu_item1);
        fab1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                editor.putInt("value",1);
                // commit writes synchronously, so the new value is saved before MenuScene starts
                // and reads it.
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();

            }
        });


        FloatingActionButton fab2 = findViewById(R.id.material_design_floating_action_menu_item2);
        fab2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                editor.putInt("value",2);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();

            }
        });


        FloatingActionButton fab3 = findViewById(R.id.material_design_floating_action_menu_item3);
        fab3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {



                editor.putInt("value",3);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();
            }
        });


        FloatingActionButton fab4 = findViewById(R.id.material_design_floating_action_menu_item4);
        fab4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                editor.putInt("value",4);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();

            }
        });


        FloatingActionButton fab5 = findViewById(R.id.material_design_floating_action_menu_item5);
        fab5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                editor.putInt("value",5);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();

            }
        });


        FloatingActionButton fab6 = findViewById(R.id.material_design_floating_action_menu_item6);
        fab6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                editor.putInt("value",0);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();

            }
        });

    }
    private   void  loadThemePreference(){

        // The "value" key holds the theme index 0 to 5, and the floating
        // buttons below write to the same key, so both sides must keep the same numbering.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = preferences.edit();
        // When the key is absent this returns 0, the green theme. A stored value outside 0 to 5
        // matches no branch, so setTheme is not called and the manifest theme stays in effect.
        themeIndex = preferences.getInt("value", 0);
        if (themeIndex == 0){
            setTheme(R.style.AppThemeGreen);
        }
        if (themeIndex == 1){
            setTheme(R.style.AppThemeRed);
        }
        if (themeIndex == 2){
            setTheme(R.style.AppThemeBlue);

        }
        if (themeIndex == 3){
            setTheme(R.style.AppThemeYellow);
        }
        if (themeIndex == 4){
            setTheme(R.style.AppThemeBlack);

        }
        if (themeIndex == 5){
            setTheme(R.style.AppThemePink);

        }

    }
    /**
     * Each known drawer item calls the matching action on the MenuScene singleton. Any other id
     * only closes the drawer. Returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()){

            case R.id.nav_moreApps:
                MenuScene.getInstance().openMoreApps();
                break;
            case R.id.nav_rate:
                MenuScene.getInstance().rateApp();
                break;
            case R.id.nav_privacyPolicy:
                MenuScene.getInstance().openPrivacyPolicy();
                break;
            case R.id.nav_email:
                MenuScene.getInstance().sendEmail();
                break;
            case R.id.nav_share:
                MenuScene.getInstance().shareApp();
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }
    /**
     * The first Back press closes an open drawer. Only when the drawer is closed does Back reach
     * the default behaviour.
     */
    @Override
    public void onBackPressed(){

        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else{

            super.onBackPressed();
        }

    }
    /**
     * The order matters. The theme must be set before setContentView inflates views. The views
     * must exist before the toolbar, ads and buttons look them up. The toolbar field must be
     * filled before applyThemeColors uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadThemePreference();
        setContentView(R.layout.activity_wallpaper);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initToolbarAndDrawer();
        initAds();
        titleView = findViewById(R.id.title);
        applyThemeColors();
        initWallpaperButton();
        // The format joins " ", "" and the text with single spaces, giving three leading spaces
        // followed by Set As Wallpaper.
        setTitle(String.format("%s %s %s", " ", "", "Set As Wallpaper"));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.example_menu, menu);
        return true;
    }
    /**
     * The share option calls MenuScene's share action. The event is then still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()== R.id.option_1){
            MenuScene.getInstance().shareApp();        }

        return super.onOptionsItemSelected(item);
    }
}
