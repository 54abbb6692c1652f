/*
 * Robolectric tests that follow a tap through to the reader, from a menu icon and from the surah
 * list. They check which drawable the page shows and its page number, and that the saved theme
 * reaches both later screens. The menu is built and tapped first in each case, so that bookIndex
 * and pageIndex are set before the reader reads them.
 */
package com.zennolix.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolix.Loh.Qurani.Quran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /** Taps a menu icon and starts the reader as the system would, after the tap's handler. */
    static BookReadingActivity open(MenuScene menu, int iconId) {
        menu.findViewById(iconId).performClick();
        // startActivity only records the intent, so the reader is built from the captured intent,
        // as the system would start it.
        return Robolectric.buildActivity(BookReadingActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    static void assertPage(int pageResId, String pageNumber, BookReadingActivity reader) {
        // The drawable is identified by the resource id Robolectric records when it is created.
        assertEquals(pageResId, shadowOf(((ImageView) reader.findViewById(R.id.page)).getDrawable()).getCreatedFromResId());
        assertEquals(pageNumber, ((TextView) reader.findViewById(R.id.pagenumber)).getText().toString());
    }

    @Test
    public void menuIconsOpenTheirBookAndPage() {
        MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();
        // icon_2 sets pageIndex to 1, so pages[1] is quran2 and the number shows "2".
        assertPage(R.drawable.quran2, "2", open(menu, R.id.icon_2));

        // icon_5 leaves the page that icon_2 chose, and book 2 has one page.
        BookReadingActivity reader = open(menu, R.id.icon_5);
        // min(1, 1 - 1) = 0 picks book2's only page, shown as "1".
        assertPage(R.drawable.book2, "1", reader);
        assertEquals("Book 2", reader.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void surahListOpensTheSurahsPageInTheSavedTheme() {
        // The saved value 2 selects AppThemeBlue, the third entry of themeResIds.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("value", 2).commit();
        MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();
        menu.findViewById(R.id.icon_3).performClick();
        QuranPakSurah list = Robolectric.buildActivity(QuranPakSurah.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals("Surahs", list.getSupportActionBar().getTitle().toString());
        assertEquals(MenuSceneTest.color(R.color.blue), MenuSceneTest.colorOf(list.findViewById(R.id.toolbarS)));

        ((ListView) list.findViewById(R.id.surahlist)).performItemClick(null, 2, 2);
        BookReadingActivity reader = Robolectric.buildActivity(BookReadingActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertPage(R.drawable.quran3, "3", reader);
        assertEquals("Al-Imran", reader.getSupportActionBar().getTitle().toString());
        assertEquals(MenuSceneTest.color(R.color.blue), MenuSceneTest.colorOf(reader.findViewById(R.id.toolbarS)));
    }
}
