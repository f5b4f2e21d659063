// Stand-in for the suggestion SDK's search page: a list of the POIs handed in; a tap goes to its
// item click listener, which by default returns the POI's position and closes the page. The
// distance check model is kept in a static field, as the SDK does.
package com.didi.map.sug.business.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class SugSearchActivity extends Activity {
    public static final String EXTRA_POI_NAMES = "poi_names";

    private static Object mCheckDistanceModel;

    private ListView listView;
    private AdapterView.OnItemClickListener mSearchListItemClickListener = (parent, view, position, id) -> {
        setResult(RESULT_OK, new Intent().putExtra("position", position));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = getIntent().getStringArrayListExtra(EXTRA_POI_NAMES);
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                names == null ? new ArrayList<String>() : names));
        // Read at each tap, so a listener set after creation takes the taps.
        listView.setOnItemClickListener((parent, view, position, id) ->
                mSearchListItemClickListener.onItemClick(parent, view, position, id));
        setContentView(listView);
    }

    public ListView getListView() {
        return listView;
    }
}
