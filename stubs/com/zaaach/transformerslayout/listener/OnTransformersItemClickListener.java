// Stand-in for the outside library class com.zaaach.transformerslayout.listener.OnTransformersItemClickListener
// (TransformersLayout), written from the app's callers.
package com.zaaach.transformerslayout.listener;

/** A tap on a cell; position indexes the list given to load. */
public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
