/*
 * Keeps the history as one JSON array string under a single key in a SharedPreferences file named
 * after the history, and rewrites the whole array on every change. Reads and writes are
 * synchronized on the helper, and the callback runs after the lock is released. A stored value
 * that cannot be read is treated as an empty history.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keywords searched, newest first and without repeats, kept in a preferences file per history
 * name. Every change is reported through the Callback.
 */
public class SearchHistoryHelper {

    private static final String KEY_WORDS = "words";
    /** Oldest entries beyond this count are dropped. */
    private static final int MAX_ENTRIES = 50;

    private final SharedPreferences prefs;
    private Callback callback;

    public interface Callback {
        void onChanged();
    }

    public SearchHistoryHelper(Context context, String name) {
        // Each name gets its own file; helpers created with the same name share one history.
        prefs = context.getApplicationContext().getSharedPreferences("search_history_" + name, Context.MODE_PRIVATE);
    }

    public void setOnChangedListener(Callback callback) {
        this.callback = callback;
    }

    /** Puts keyword first; an earlier identical entry is removed. */
    public void save(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        synchronized (this) {
            List<String> words = read();
            // Removing first keeps entries unique: saving "a" over [b, a, c] gives [a, b, c].
            words.remove(keyword);
            words.add(0, keyword);
            // Trims from the end, the oldest side, so at most 50 remain.
            while (words.size() > MAX_ENTRIES) {
                words.remove(words.size() - 1);
            }
            write(words);
        }
        notifyChanged();
    }

    public void delete(String keyword) {
        synchronized (this) {
            List<String> words = read();
            // Nothing is written or reported when the keyword was not stored.
            if (!words.remove(keyword)) {
                return;
            }
            write(words);
        }
        notifyChanged();
    }

    public void deleteAll() {
        synchronized (this) {
            // commit writes synchronously, so a read right after sees the change.
            prefs.edit().remove(KEY_WORDS).commit();
        }
        notifyChanged();
    }

    /** At most limit keywords, newest first. */
    public synchronized List<String> getHistories(int limit) {
        List<String> words = read();
        // A negative limit returns everything; limit 3 over 5 entries returns a copy of the newest
        // 3.
        return limit >= 0 && words.size() > limit ? new ArrayList<>(words.subList(0, limit)) : words;
    }

    private List<String> read() {
        List<String> words = new ArrayList<>();
        String json = prefs.getString(KEY_WORDS, null);
        if (json == null) {
            return words;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A corrupt array reads as empty; the next save then overwrites it.
            words.clear();
        }
        return words;
    }

    private void write(List<String> words) {
        prefs.edit().putString(KEY_WORDS, new JSONArray(words).toString()).commit();
    }

    private void notifyChanged() {
        if (callback != null) {
            callback.onChanged();
        }
    }
}
