// Stand-in for com.sahooz.library.PyAdapter (the grouped list adapter of the country picker library), which is not served.
// Sorts the entities by getPinyin(), puts a LetterEntity header before each letter group ("#" group last) and
// hands headers and entities to the subclass's letter/entity holders.
package com.sahooz.library;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int TYPE_LETTER = 0;
    public static final int TYPE_OTHER = 1;

    /** A group header; letter is the group's index entry ("A".."Z" or "#"). */
    public static class LetterEntity implements PyEntity {
        public final String letter;

        public LetterEntity(String letter) {
            this.letter = letter;
        }

        @Override
        public String getPinyin() {
            return letter.toLowerCase(Locale.US);
        }
    }

    /** Headers and entities in display order. */
    private final ArrayList<PyEntity> items = new ArrayList<>();

    public PyAdapter(List<? extends PyEntity> entities) {
        fill(entities);
    }

    /** Replaces the shown entities and regroups them. */
    public void update(List<? extends PyEntity> entities) {
        fill(entities);
        notifyDataSetChanged();
    }

    /** Position of the header of a letter group, or -1 when no entity falls under that letter. */
    public int getLetterPosition(String letter) {
        if (letter == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            PyEntity e = items.get(i);
            if (e instanceof LetterEntity && ((LetterEntity) e).letter.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    private static String letterOf(PyEntity entity) {
        String py = entity.getPinyin();
        if (py != null && !py.isEmpty()) {
            char c = Character.toUpperCase(py.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    private void fill(List<? extends PyEntity> entities) {
        items.clear();
        if (entities == null) {
            return;
        }
        List<PyEntity> sorted = new ArrayList<>();
        for (PyEntity e : entities) {
            if (e != null && !(e instanceof LetterEntity)) {
                sorted.add(e);
            }
        }
        Collections.sort(sorted, new Comparator<PyEntity>() {
            @Override
            public int compare(PyEntity a, PyEntity b) {
                String la = letterOf(a);
                String lb = letterOf(b);
                boolean ha = "#".equals(la);
                boolean hb = "#".equals(lb);
                if (ha != hb) {
                    return ha ? 1 : -1;
                }
                String pa = a.getPinyin() == null ? "" : a.getPinyin().toLowerCase(Locale.US);
                String pb = b.getPinyin() == null ? "" : b.getPinyin().toLowerCase(Locale.US);
                return pa.compareTo(pb);
            }
        });
        String current = null;
        for (PyEntity e : sorted) {
            String letter = letterOf(e);
            if (!letter.equals(current)) {
                items.add(new LetterEntity(letter));
                current = letter;
            }
            items.add(e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof LetterEntity ? TYPE_LETTER : TYPE_OTHER;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LETTER ? onCreateLetterHolder(parent, viewType) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PyEntity entity = items.get(position);
        if (entity instanceof LetterEntity) {
            onBindLetterHolder(holder, (LetterEntity) entity, position);
        } else {
            onBindHolder(holder, entity, position);
        }
    }

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, PyEntity entity, int position);

    public abstract void onBindLetterHolder(VH holder, LetterEntity entity, int position);
}
