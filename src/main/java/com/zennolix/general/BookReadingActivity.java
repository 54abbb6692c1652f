package com.zennolix.general;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zennolix.Loh.Qurani.Quran.R;

/**
 * The book reader. It shows page pageIndex of book bookIndex, both read from
 * MenuScene.getInstance() when it starts, with the page number in the bottom bar and the "key"
 * extra, when one is given, as its title.
 */
public class BookReadingActivity extends AppCompatActivity {

    /**
     * The "value" preference indexes this array the way the other screens' theme branches do.
     */
    static final int[] themeResIds = {
            R.style.AppThemeGreen,
            R.style.AppThemeRed,
            R.style.AppThemeBlue,
            R.style.AppThemeYellow,
            R.style.AppThemeBlack,
            R.style.AppThemePink,
    };
    /**
     * One row a book, indexed by bookIndex: book 0 has one page per surah of QuranPakSurah's list,
     * the others one page each.
     */
    int[][] bookPageResIds = {
            {
                    R.drawable.quran1, R.drawable.quran2, R.drawable.quran3, R.drawable.quran4, R.drawable.quran5,
                    R.drawable.quran6, R.drawable.quran7, R.drawable.quran8, R.drawable.quran9, R.drawable.quran10,
                    R.drawable.quran11, R.drawable.quran12, R.drawable.quran13, R.drawable.quran14, R.drawable.quran15,
                    R.drawable.quran16, R.drawable.quran17, R.drawable.quran18, R.drawable.quran19, R.drawable.quran20,
                    R.drawable.quran21, R.drawable.quran22, R.drawable.quran23, R.drawable.quran24, R.drawable.quran25,
                    R.drawable.quran26, R.drawable.quran27, R.drawable.quran28, R.drawable.quran29, R.drawable.quran30,
                    R.drawable.quran31, R.drawable.quran32, R.drawable.quran33, R.drawable.quran34, R.drawable.quran35,
                    R.drawable.quran36, R.drawable.quran37, R.drawable.quran38, R.drawable.quran39, R.drawable.quran40,
                    R.drawable.quran41, R.drawable.quran42, R.drawable.quran43, R.drawable.quran44, R.drawable.quran45,
                    R.drawable.quran46, R.drawable.quran47, R.drawable.quran48, R.drawable.quran49, R.drawable.quran50,
                    R.drawable.quran51, R.drawable.quran52, R.drawable.quran53, R.drawable.quran54, R.drawable.quran55,
                    R.drawable.quran56, R.drawable.quran57, R.drawable.quran58, R.drawable.quran59, R.drawable.quran60,
                    R.drawable.quran61, R.drawable.quran62, R.drawable.quran63, R.drawable.quran64, R.drawable.quran65,
                    R.drawable.quran66, R.drawable.quran67, R.drawable.quran68, R.drawable.quran69, R.drawable.quran70,
                    R.drawable.quran71, R.drawable.quran72, R.drawable.quran73, R.drawable.quran74, R.drawable.quran75,
                    R.drawable.quran76, R.drawable.quran77, R.drawable.quran78, R.drawable.quran79, R.drawable.quran80,
                    R.drawable.quran81, R.drawable.quran82, R.drawable.quran83, R.drawable.quran84, R.drawable.quran85,
                    R.drawable.quran86, R.drawable.quran87, R.drawable.quran88, R.drawable.quran89, R.drawable.quran90,
                    R.drawable.quran91, R.drawable.quran92, R.drawable.quran93, R.drawable.quran94, R.drawable.quran95,
                    R.drawable.quran96, R.drawable.quran97, R.drawable.quran98, R.drawable.quran99, R.drawable.quran100,
                    R.drawable.quran101, R.drawable.quran102, R.drawable.quran103, R.drawable.quran104, R.drawable.quran105,
                    R.drawable.quran106, R.drawable.quran107, R.drawable.quran108, R.drawable.quran109, R.drawable.quran110,
                    R.drawable.quran111, R.drawable.quran112, R.drawable.quran113, R.drawable.quran114
            },
            {R.drawable.book1},
            {R.drawable.book2},
            {R.drawable.book3},
            {R.drawable.book4},
            {R.drawable.book5},
            {R.drawable.book6},
            {R.drawable.book7},
            {R.drawable.book8},
            {R.drawable.book9},
            {R.drawable.book10},
            {R.drawable.book11},
            {R.drawable.book12},
            {R.drawable.book13},
            {R.drawable.book14},
            {R.drawable.book15},
            {R.drawable.book16},
    };

    /**
     * Sets the saved theme; like the other screens, a value outside 0 to 5 keeps the manifest
     * theme. It must run before setContentView.
     */
    static void applySavedTheme(AppCompatActivity activity) {
        // "value" in the "MyPref" file picks the theme; with nothing stored it is 0, the green
        // theme.
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        int themeIndex = preferences.getInt("value", 0);
        if (themeIndex >= 0 && themeIndex < themeResIds.length) {
            activity.setTheme(themeResIds[themeIndex]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that AppCompat and every view inflated later use the
        // saved theme rather than the manifest one.
        applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_reading);
        // The toolbar becomes the action bar, so the title set below shows on it and
        // getSupportActionBar() reads it back.
        Toolbar toolbar = findViewById(R.id.toolbarS);
        setSupportActionBar(toolbar);
        // A menu icon such as icon_1 sends no "key", and then the default title stays.
        String key = getIntent().getStringExtra("key");
        if (key != null) {
            setTitle(key);
        }

        // bookIndex is used unchecked: anything outside 0 to 16 throws. pageIndex must not be
        // negative. For example, after icon_2 set pageIndex 1, book 2 has one page, so page is
        // min(1, 0) = 0 and the bar reads "1".
        int[] pages = bookPageResIds[MenuScene.getInstance().bookIndex];
        // The icons that open a one-page book leave pageIndex as an earlier tap set it, so the
        // page is kept within the book.
        int page = Math.min(MenuScene.getInstance().pageIndex, pages.length - 1);
        ((ImageView) findViewById(R.id.page)).setImageResource(pages[page]);
        ((TextView) findViewById(R.id.pagenumber)).setText(String.valueOf(page + 1));
    }
}
