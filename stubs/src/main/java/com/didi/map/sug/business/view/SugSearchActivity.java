// Stand-in for the suggestion SDK's search page (it has no search server): a list of the POIs handed
// in (EXTRA_POIS); a tap goes to its item click listener, which by default returns the tapped POI
// (EXTRA_POI) and closes the page. The distance check model is kept in a static field, as the SDK does.
package com.didi.map.sug.business.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.didi.map.sug.business.data.POI;

import java.util.ArrayList;

public class SugSearchActivity extends Activity {
    public static final String EXTRA_POIS = "pois";
    public static final String EXTRA_POI = "poi";

    private static Object mCheckDistanceModel;

    private ListView listView;
    private ArrayList<POI> pois;
    private AdapterView.OnItemClickListener mSearchListItemClickListener = (parent, view, position, id) -> {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_POI, pois.get(position)));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(EXTRA_POIS);
        pois = extra instanceof ArrayList ? (ArrayList<POI>) extra : new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (POI poi : pois) {
            names.add(poi.name);
        }
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Read at each tap, so a listener set after creation takes the taps.
        listView.setOnItemClickListener((parent, view, position, id) ->
                mSearchListItemClickListener.onItemClick(parent, view, position, id));
        setContentView(listView);
    }

    public ListView getListView() {
        return listView;
    }
}
