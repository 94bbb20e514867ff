// Stand-in for com.sahooz.library.LetterHolder (letter header row of the country picker library), which is not served.
// The header text is the view with id sahooz_letter, else the row itself when it is a TextView, else its first TextView.
package com.sahooz.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LetterHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public LetterHolder(View itemView) {
        super(itemView);
        View byId = itemView.findViewById(R.id.sahooz_letter);
        if (byId instanceof TextView) {
            textView = (TextView) byId;
        } else if (itemView instanceof TextView) {
            textView = (TextView) itemView;
        } else {
            textView = nthTextView(itemView, 0);
        }
    }

    /** The n-th TextView (0-based) of a row, depth first, or null. */
    static TextView nthTextView(View root, int n) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        return n < found.size() ? found.get(n) : null;
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
