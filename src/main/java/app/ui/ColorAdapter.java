/*
 * Shows a fixed list of twelve color pairs in a RecyclerView and applies the tapped pair to the
 * marquee screen. The constructor fills colors. onBindViewHolder paints each row with its pair and
 * shows the selection mark only at selectedPosition. A tap on a row's label moves
 * selectedPosition, refreshes the old and new rows, and sets the fragment's card background and
 * marquee text colors from the chosen pair.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollelor.flashlight.R;

import app.flashlight.fragment.MarqueeFragment;
import app.model.ColorScheme;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Filled once in the constructor and never changed afterwards, so its positions are stable for
     * selectedPosition.
     */
    public final ArrayList colors = new ArrayList();

    public final LayoutInflater inflater;

    /**
     * Index into colors of the marked entry. It starts at 0, so the first pair is marked before
     * any tap.
     */
    public int selectedPosition = 0;
    /**
     * onClick reaches the marquee fragment through this listener's outer field to recolor it
     * directly.
     */
    public final ColorPickerListener listener;

    public interface ColorPickerListener {
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CardView card;

        public final TextView label;

        public final View selectedMark;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.card = itemView.findViewById(R.id.bg_view);
            this.label = itemView.findViewById(R.id.tv);
            this.selectedMark = itemView.findViewById(R.id.selected_view);
            // Only the label takes clicks, so taps elsewhere on the row do not change the
            // selection.
            this.label.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = getAdapterPosition();
            ColorAdapter colorAdapter = ColorAdapter.this;
            // The previous and new positions are both passed to notifyItemChanged, with
            // selectedPosition updated between the two calls. Clicking the selected entry passes
            // the same position twice.
            int previous = colorAdapter.selectedPosition;
            colorAdapter.notifyItemChanged(previous);
            colorAdapter.selectedPosition = position;
            colorAdapter.notifyItemChanged(position);
            // The pair is read back through selectedPosition, which now equals the tapped
            // position.
            ColorScheme colorScheme = (ColorScheme) colorAdapter.colors.get(colorAdapter.selectedPosition);
            MarqueeFragment fragment = ((MarqueeFragment.ColorListener) colorAdapter.listener).outer;
            // The fragment is recolored at once, without waiting for the rebinds that
            // notifyItemChanged schedules.
            fragment.card.setCardBackgroundColor(colorScheme.backgroundColor);
            fragment.marqueeText.setTextColor(colorScheme.textColor);
        }
    }

    /**
     * Rows appear in the order added here; each entry holds a background color and a text color,
     * which onBindViewHolder and onClick read.
     */
    public ColorAdapter(Context context, MarqueeFragment.ColorListener listener) {
        this.colors.add(new ColorScheme(-16777216, -15937640));
        this.colors.add(new ColorScheme(-16777216, -1958893));
        this.colors.add(new ColorScheme(-16777216, -211909));
        this.colors.add(new ColorScheme(-359895, -1));
        this.colors.add(new ColorScheme(-15825678, -1));
        this.colors.add(new ColorScheme(-13383172, -1));
        this.colors.add(new ColorScheme(-2004084, -1));
        this.colors.add(new ColorScheme(-13984923, -1));
        this.colors.add(new ColorScheme(-2707972, -16777216));
        this.colors.add(new ColorScheme(-15181724, -1));
        this.colors.add(new ColorScheme(-416185, -16777216));
        this.colors.add(new ColorScheme(-3630991, -1));
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(this.inflater.inflate(R.layout.item_subtitle_color_plan, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        ColorScheme colorItem = (ColorScheme) this.colors.get(position);
        colorHolder.label.setTextColor(colorItem.textColor);
        colorHolder.card.setCardBackgroundColor(colorItem.backgroundColor);
        // onClick's two notifyItemChanged calls lead back here, which hides the mark on the old
        // row and shows it on the new one.
        colorHolder.selectedMark.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.GONE);
    }
}
