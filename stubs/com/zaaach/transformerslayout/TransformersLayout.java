// Stand-in for the outside library class com.zaaach.transformerslayout.TransformersLayout
// (TransformersLayout), written from the app's callers.
package com.zaaach.transformerslayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of icon cells that scrolls sideways: up to two rows, five cells across the visible
 * width. Cells come from the TransformersHolderCreator given to load; taps go to the
 * OnTransformersItemClickListener.
 */
public class TransformersLayout<T> extends LinearLayout {

    private static final int COLUMNS = 5;
    private static final int MAX_LINES = 2;

    private final RecyclerView mRecyclerView;
    private final List<T> mData = new ArrayList<>();
    private TransformersHolderCreator<T> mCreator;
    private OnTransformersItemClickListener mOnItemClickListener;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setHorizontalScrollBarEnabled(false);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** Shows the entries, replacing what was shown before. */
    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mCreator = creator;
        // The column count of five and the limit of two rows are fixed here, and XML attributes
        // are ignored. The library reads both counts from layout attributes and also draws its own
        // scroll bar under the grid, which this stub does not.
        int lines = mData.size() > COLUMNS ? MAX_LINES : 1;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), lines, GridLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(new CellAdapter());
    }

    private class CellAdapter extends RecyclerView.Adapter<Holder<T>> {

        @Override
        public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            int width = mRecyclerView.getWidth() > 0 ? mRecyclerView.getWidth() : getWidth();
            if (width > 0) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = width / COLUMNS;
                view.setLayoutParams(lp);
            }
            return mCreator.createHolder(view);
        }

        @Override
        public void onBindViewHolder(final Holder<T> holder, int position) {
            holder.onBind(getContext(), mData, mData.get(position), position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && p != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(p);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
