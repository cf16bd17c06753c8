/*
 * Custom dislike dialog for a banner ad: it lists the ad's filter words as plain text rows and
 * reports the chosen word to a listener. The constructor flattens nested filter words into one
 * list, the adapter renders that list, and a click closes the dialog before calling the listener.
 * AdManager attaches it to a banner with a listener that clears the banner's container.
 */
package paper.fsdfaqw.motobike.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import paper.fsdfaqw.motobike.R;

public class DislikeDialog extends TTDislikeDialogAbstract {

    private OnFilterWordSelectedListener listener;
    /**
     * Leaf filter words only, in the SDK's order; fixed at construction.
     */
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    final DislikeInfo dislikeInfo;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Depth-first: a word with second-level options is replaced by its options, recursively, so
     * only selectable leaves remain. For [A, B{B1, B2}] the result is [A, B1, B2]. A null list
     * yields an empty one.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> result = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This id must match the one returned by getTTDislikeListViewIds.
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener((adapterView, view, position, id) -> onFilterItemClick(adapterView, view, position, id));
    }

    private void onFilterItemClick(AdapterView adapterView, View view, int position, long id) {
        // Dismissed first, so the dialog closes whether or not a listener is set.
        dismiss();
        if (listener != null) {
            FilterWord word = null;
            // Any failure reading the item leaves word null, and the listener is still called with
            // that null.
            try {
                word = (FilterWord) adapterView.getAdapter().getItem(position);
            } catch (Throwable ignored) {
            }
            listener.onFilterWordSelected(word);
        }
    }

    public void setListener(OnFilterWordSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_dislike;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Gives the SDK base class the ids of the dislike list views in this layout.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    // Custom adapter for filter words
    class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a fresh, centered, black TextView for each row with 40-pixel padding and the
         * word's name; convertView is not reused.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord word = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(word.getName());
            return textView;
        }
    }

    // Listener for filter word selection
    public interface OnFilterWordSelectedListener {
        /**
         * Receives the chosen word, or null when the item could not be read.
         */
        void onFilterWordSelected(FilterWord word);
    }
}
