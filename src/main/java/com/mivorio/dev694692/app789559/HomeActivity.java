/*
 * Fills a list from two parallel string arrays: the titles are shown, and the class simple names
 * are used on tap, so both arrays must keep the same order and length. A tap resolves the name
 * inside this app's package and starts that activity by name. The Market244611 entry is the
 * exception and runs its intent instead.
 */
package com.mivorio.dev694692.app789559;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher screen: lists the app's screens by title and opens the one tapped, or runs the
 * store link.
 */
public class HomeActivity extends MivorioActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.home_main);
        // Final so the click listener can read it; the tapped position indexes into it directly.
        final String[] classes = getResources().getStringArray(R.array.activity_000_classes);
        ListView list = findViewById(R.id.home_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.activity_000_titles)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The match is on the simple name, so the array entry must equal it exactly.
                if (Market244611.class.getSimpleName().equals(classes[position])) {
                    new Market244611().runIntent(HomeActivity.this);
                } else {
                    startActivity(new Intent().setClassName(HomeActivity.this,
                            HomeActivity.class.getPackage().getName() + "." + classes[position]));
                }
            }
        });
    }

    @Override
    public String[] getParentClassNamesArray() {
        // An empty array means NavigationHelper finds no parent for this screen.
        return new String[0];
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Home";
    }
}
