/*
 * Handles a tap on a search suggestion. It writes the item into the search view without submitting
 * it, stores it as the activity's search query, and runs performSearch on that activity. The item
 * is cast to both CharSequence and String, so the adapter must hold strings.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import pk.briralix.videodownloader.Activity.MainActivity;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayAdapter mAdapter;
    public final MainActivity.SuggestionTask suggestionTask;

    public SpinnerItemClickListener(MainActivity.SuggestionTask suggestionTask, ArrayAdapter mAdapter) {
        this.suggestionTask = suggestionTask;
        this.mAdapter = mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        suggestionTask.outer.searchView.setQuery((CharSequence) mAdapter.getItem(position), false);
        suggestionTask.outer.searchQuery = (String) mAdapter.getItem(position);
        MainActivity.performSearch(suggestionTask.outer);
    }
}
