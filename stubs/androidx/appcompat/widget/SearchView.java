// Stand-in for the support library's SearchView (not served here): a text field that reports
// what is typed and what is submitted to its listener.
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import studio.phenix.HotVideoDownloader.R;

public class SearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public static class SearchAutoComplete extends AutoCompleteTextView {
        public SearchAutoComplete(Context context) {
            super(context);
        }
    }

    private final SearchAutoComplete queryText;
    private OnQueryTextListener listener;

    public SearchView(Context context) {
        super(context);
        queryText = new SearchAutoComplete(context);
        queryText.setId(R.id.search_src_text);
        queryText.setSingleLine();
        queryText.setEms(10);
        queryText.setHint("Search");
        queryText.setTextColor(Color.WHITE);
        queryText.setHintTextColor(Color.LTGRAY);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, android.view.KeyEvent event) {
                submit();
                return true;
            }
        });
        addView(queryText);
    }

    public void setQuery(CharSequence query, boolean submit) {
        queryText.setText(query);
        if (submit) submit();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; the library's SearchView takes hints, suggestions and voice search from
     * this info.
     */
    public void setSearchableInfo(SearchableInfo searchable) {
    }

    private void submit() {
        // Submits empty text too and ignores the listener's result; the library's SearchView skips
        // blank queries and, when the listener returns false, launches the searchable's search.
        if (listener != null) listener.onQueryTextSubmit(queryText.getText().toString());
    }
}
