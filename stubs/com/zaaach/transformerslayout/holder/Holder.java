// Stand-in for the outside library class com.zaaach.transformerslayout.holder.Holder
// (TransformersLayout), written from the app's callers.
package com.zaaach.transformerslayout.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/** One cell of a TransformersLayout: finds its views once, then binds an entry. */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    /** Looks up the cell's child views. */
    protected abstract void initView(View itemView);

    /** Shows data (entry position of fullList) in the cell. */
    public abstract void onBind(Context context, List<T> fullList, T data, int position);
}
