// Stand-in for the outside library class com.zaaach.transformerslayout.holder.TransformersHolderCreator
// (TransformersLayout), written from the app's callers.
package com.zaaach.transformerslayout.holder;

import android.view.View;

/** Gives a TransformersLayout its cell layout and the holder for an inflated cell. */
public interface TransformersHolderCreator<T> {

    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
