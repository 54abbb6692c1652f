/*
 * Shows the surah names from a string-array resource in a plain list; a tap stores book 0 and the
 * tapped position in MenuScene.getInstance(), then starts BookReadingActivity with that surah's
 * name as its "key" extra. The reader reads those two fields when it is created, so both are set
 * before startActivity.
 */
package com.zennolix.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zennolix.Loh.Qurani.Quran.R;

/**
 * The surah list. A tap on surah i opens the reader on page i of book 0, titled with its name.
 */
public class QuranPakSurah extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme has to be set before super.onCreate and setContentView, so that the
        // inflated toolbar and list take its colours.
        BookReadingActivity.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_pak_surah);
        Toolbar toolbar = findViewById(R.id.toolbarS);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra("key"));

        // The array is final so the listener can index it. The adapter keeps the array's order, so
        // a list position is also an index into the array.
        final String[] surahNames = getResources().getStringArray(R.array.surah_names);
        ListView surahList = findViewById(R.id.surahlist);
        surahList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, surahNames));
        surahList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuScene.getInstance().bookIndex = 0;
                // The position becomes the page, for example position 2 opens quran3 with page
                // number "3".
                MenuScene.getInstance().pageIndex = position;
                Intent intent = new Intent(getApplicationContext(), BookReadingActivity.class);
                intent.putExtra("key", surahNames[position]);
                startActivity(intent);
            }
        });
    }
}
