// Stand-in for com.sahooz.library.VH (country row holder of the country picker library), which is not served.
// tvName / tvCode are the views with ids sahooz_name / sahooz_code, else the row's first and second TextViews.
package com.sahooz.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class VH extends RecyclerView.ViewHolder {

    public final TextView tvName;
    public final TextView tvCode;

    public VH(View itemView) {
        super(itemView);
        View name = itemView.findViewById(R.id.sahooz_name);
        View code = itemView.findViewById(R.id.sahooz_code);
        tvName = name instanceof TextView ? (TextView) name : LetterHolder.nthTextView(itemView, 0);
        tvCode = code instanceof TextView ? (TextView) code : LetterHolder.nthTextView(itemView, 1);
    }
}
