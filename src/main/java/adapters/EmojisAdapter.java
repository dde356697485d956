/*
 * Fills the keyboard's emoji grid and reports taps. ItemAdapter supplies the items list. Each view
 * holder is a centred text cell, and each bind puts one emoji's text in a cell and wires that
 * cell's tap to onPick with the same Emoji object.
 */
package adapters;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import helpers.Emoji;
import kotlin.jvm.functions.Function1;
import recycler.ItemAdapter;

/**
 * The emoji grid of the keyboard: one cell per Emoji in items; a tap hands that Emoji to onPick.
 */
public final class EmojisAdapter extends ItemAdapter<RecyclerView.ViewHolder> {
    /**
     * Called with the tapped Emoji as its single argument; its return value is ignored.
     */
    public final Function1 onPick;

    public EmojisAdapter(ArrayList items, Function1 onPick) {
        super(items);
        this.onPick = onPick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // AppCompatTextView draws through EmojiCompat once App has configured it.
        TextView cell = new AppCompatTextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(26);
        // The cell spans the full width of its grid column and is only as tall as its text.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the cell.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Emoji emoji = (Emoji) items.get(position);
        ((TextView) holder.itemView).setText(emoji.text);
        // The listener is replaced on every bind, because a recycled cell may now show a different
        // emoji; the lambda captures this position's Emoji.
        holder.itemView.setOnClickListener(view -> onPick.invoke(emoji));
    }
}
