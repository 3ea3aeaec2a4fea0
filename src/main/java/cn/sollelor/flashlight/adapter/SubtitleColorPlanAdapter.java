/*
 * Shows a fixed set of subtitle colour plans and tracks one selected plan. Each row paints its
 * card and text from a ColorScheme and shows a mark only at selectedPosition. Tapping a row's text
 * moves the selection, rebinds the old and new rows, and applies the plan's colours straight to
 * the MainSubtitleFragment's preview card and marquee text.
 */
package cn.sollelor.flashlight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.fragment.MainSubtitleFragment;

import java.util.ArrayList;

import app.model.ColorScheme;

public class SubtitleColorPlanAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final ArrayList<ColorScheme> colorPlans = new ArrayList<>();
    public final ColorPlanListener listener;
    /**
     * Index into colorPlans of the marked plan; starts at the first plan, which is marked before
     * any tap.
     */
    public int selectedPosition = 0;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CardView colorCard;
        public final TextView colorText;
        public final View selectedMark;

        public ViewHolder(@NonNull View view) {
            super(view);
            colorCard = view.findViewById(R.id.bg_view);
            colorText = view.findViewById(R.id.tv);
            selectedMark = view.findViewById(R.id.selected_view);
            // Only the text view takes taps; the rest of the card does not respond.
            colorText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();

            // The old position is notified before it is overwritten so that row rebinds and hides
            // its mark, then the new position rebinds to show it; for example moving from 0 to 4
            // rebinds rows 0 and 4 only.
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            notifyItemChanged(selectedPosition);

            ColorScheme plan = colorPlans.get(selectedPosition);
            // Apply the selected plan to the fragment's subtitle preview
            MainSubtitleFragment fragment = ((MainSubtitleFragment.ColorPlanSelectListener) listener).fragment;
            fragment.previewCard.setCardBackgroundColor(plan.backgroundColor);
            fragment.marqueeText.setTextColor(plan.textColor);
        }
    }

    public SubtitleColorPlanAdapter(Context context, MainSubtitleFragment.ColorPlanSelectListener listener) {

        // Twelve plans in fixed order; a plan's index here is its row position and the value kept
        // in selectedPosition.
        colorPlans.add(new ColorScheme(0xFF000000, 0xFF0CCF98));
        colorPlans.add(new ColorScheme(0xFF000000, 0xFFE21C13));
        colorPlans.add(new ColorScheme(0xFF000000, 0xFFFCC43B));

        colorPlans.add(new ColorScheme(0xFFFA8229, 0xFFFFFFFF));
        colorPlans.add(new ColorScheme(0xFF0E84F2, 0xFFFFFFFF));
        colorPlans.add(new ColorScheme(0xFF33C9FC, 0xFFFFFFFF));
        colorPlans.add(new ColorScheme(0xFFE16B8C, 0xFFFFFFFF));
        colorPlans.add(new ColorScheme(0xFF2A9B65, 0xFFFFFFFF));
        colorPlans.add(new ColorScheme(0xFFD6ADFC, 0xFF000000));
        colorPlans.add(new ColorScheme(0xFF185864, 0xFFFFFFFF));
        colorPlans.add(new ColorScheme(0xFFF9A647, 0xFF000000));
        colorPlans.add(new ColorScheme(0xFFC89871, 0xFFFFFFFF));

        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colorPlans.size();
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_subtitle_color_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ColorScheme plan = colorPlans.get(position);

        viewHolder.colorText.setTextColor(plan.textColor);
        viewHolder.colorCard.setCardBackgroundColor(plan.backgroundColor);

        // Set on every bind so a recycled holder drops a mark left from another row.
        int visibility = position == selectedPosition ? View.VISIBLE : View.GONE;
        viewHolder.selectedMark.setVisibility(visibility);
    }

    public interface ColorPlanListener {
    }
}
