/*
 * Feeds a RecyclerView of news rows and ad slots from a shared list of ListItem records.
 * getItemViewType reads each record's type field and, for news, its thumbnail count to pick one of
 * five layouts. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * record back and fills the holder. An ad slot with no ad yet starts a feed-ad request through the
 * host fragment on each bind, and a row with a loaded ad moves the ad's view into its container.
 * The click listeners, itemWidth and itemHeight are read when holders are created, so they need to
 * be set before the list first lays out.
 */
package cn.sollelor.flashlight.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.FeedAdLoadListener;
import callback.NewsListListener;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.fragment.NewsListFragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import model.AdListItem;
import model.ListItem;
import model.NewsItem;
import model.Thumbnail;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they
     * differ from the ListItem.type values 1 to 3 they are derived from.
     */
    private static final int ITEM_TYPE_ONE_IMAGE = 1;
    private static final int ITEM_TYPE_THREE_IMAGE = 2;
    private static final int ITEM_TYPE_TEXT_ONLY = 3;
    private static final int ITEM_TYPE_EMPTY = 4;
    private static final int ITEM_TYPE_AD = 5;
    public final LayoutInflater inflater;
    /**
     * The caller's list itself, held by reference; positions passed to the click listeners index
     * into it, and changes to it show only after the adapter is notified.
     */
    public final List<ListItem> items;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface AdLoaderHost {
    }

    public OnItemClickListener onItemClickListener;
    public OnItemClickListener onItemActionListener;
    public AdLoaderHost adLoaderHost;
    /**
     * Pixel size given to each of the three thumbnails when a three-image holder is created; 0
     * until set, and later changes reach only holders created afterwards.
     */
    public int itemWidth, itemHeight;

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView source;
        public final TextView time;

        public NewsViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.news_title);
            source = view.findViewById(R.id.source_name);
            time = view.findViewById(R.id.time);
            // The position is read at click time rather than captured at bind, so the listener
            // gets the row's current index; NO_POSITION, seen while the row is being removed or
            // re-laid out, is ignored.
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            // The menu icon is shown and wired only if onItemActionListener is already set when
            // this holder is built; setting it afterwards leaves existing rows without the icon.
            if (onItemActionListener != null) {
                ImageView actionButton = view.findViewById(R.id.menu);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (onItemActionListener != null) {
                            onItemActionListener.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    public final class OneImageViewHolder extends NewsViewHolder {

        public final SimpleDraweeView image;

        public OneImageViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.news_image);
        }
    }

    public final class ThreeImageViewHolder extends NewsViewHolder {

        public final SimpleDraweeView leftImage, centerImage, rightImage;

        public ThreeImageViewHolder(@NonNull View view) {
            super(view);
            leftImage = view.findViewById(R.id.news_image1);
            centerImage = view.findViewById(R.id.news_image2);
            rightImage = view.findViewById(R.id.news_image3);
        }
    }

    public final class TextOnlyViewHolder extends NewsViewHolder {

        public TextOnlyViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(@NonNull View view) {
            super(view);
            FrameLayout layout = (FrameLayout) view;
        }
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout adContainer;

        public AdViewHolder(@NonNull View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.news_list_ad);
        }
    }

    public NewsListAdapter(Context context, ArrayList<ListItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemViewType(int itemViewPosition) {
        ListItem listItem = items.get(itemViewPosition);

        int itemViewType = listItem.type;

        // News records are split by thumbnail count: for example 5 thumbnails give the three-image
        // layout, 1 or 2 give the one-image layout, and 0 or a null list give the text-only
        // layout.
        if (itemViewType == 1) {
            List<Thumbnail> newsImageList = ((NewsItem) listItem).thumbnails;
            int imageGroupSize = newsImageList == null ? 0 : newsImageList.size();

            if (imageGroupSize >= 3) {
                return ITEM_TYPE_THREE_IMAGE;
            } else if (imageGroupSize == 1 || imageGroupSize == 2) {
                return ITEM_TYPE_ONE_IMAGE;
            } else {
                return ITEM_TYPE_TEXT_ONLY;
            }
        } else if (itemViewType == 2) {
            return ITEM_TYPE_AD;
        }
        if (itemViewType == 3) {
            return ITEM_TYPE_EMPTY;
        }

        // Any other record type falls to the base class, which returns 0, and so reaches the
        // placeholder layout in onCreateViewHolder.
        return super.getItemViewType(itemViewPosition);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_THREE_IMAGE) {
            View view = inflater.inflate(R.layout.item_news_multi_image, parent, false);
            ThreeImageViewHolder holder = new ThreeImageViewHolder(view);
            // Each thumbnail's layout params are resized and set back so the view applies the new
            // size; this runs once per holder, not on each bind.
            ViewGroup.LayoutParams lp = holder.leftImage.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            holder.leftImage.setLayoutParams(lp);

            lp = holder.centerImage.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            holder.centerImage.setLayoutParams(lp);

            lp = holder.rightImage.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            holder.rightImage.setLayoutParams(lp);
            return holder;
        } else if (viewType == ITEM_TYPE_ONE_IMAGE) {
            View view = inflater.inflate(R.layout.item_news_single_image, parent, false);
            return new OneImageViewHolder(view);
        } else if (viewType == ITEM_TYPE_TEXT_ONLY) {
            View view = inflater.inflate(R.layout.item_news_not_image, parent, false);
            return new TextOnlyViewHolder(view);
        } else if (viewType == ITEM_TYPE_AD) {
            View view = inflater.inflate(R.layout.item_news_ad, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == ITEM_TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.item_news_footer, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // Reached for view type 0 and any code not handled above.
            View view = inflater.inflate(R.layout.item_news_placeholder, parent, false);
            return new PlaceholderViewHolder(view);
        }
    }

    /**
     * Any exception from parsing the URL or handing it to the view is printed and swallowed, so
     * one bad thumbnail URL leaves that image unchanged instead of stopping the bind.
     */
    public static void loadImage(SimpleDraweeView draweeView, String url) {
        try {
            draweeView.setImageURI(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThreeImageViewHolder) {
            ThreeImageViewHolder viewHolder = (ThreeImageViewHolder) holder;
            NewsItem item = (NewsItem) items.get(position);

            viewHolder.title.setText(item.title);
            viewHolder.source.setText(item.sourceName);
            viewHolder.time.setText(item.getInfoText());

            // Indexes 0 to 2 exist because getItemViewType routes a news record here only with
            // three or more thumbnails; any beyond the third are not shown.
            List<Thumbnail> imageList = item.thumbnails;
            String imageUrl = imageList.get(0).url;
            loadImage(viewHolder.leftImage, imageUrl);

            imageUrl = imageList.get(1).url;
            loadImage(viewHolder.centerImage, imageUrl);

            imageUrl = imageList.get(2).url;
            loadImage(viewHolder.rightImage, imageUrl);
        } else if (holder instanceof OneImageViewHolder) {
            OneImageViewHolder viewHolder = (OneImageViewHolder) holder;
            NewsItem item = (NewsItem) items.get(position);
            viewHolder.title.setText(item.title);
            viewHolder.source.setText(item.sourceName);
            viewHolder.time.setText(item.getInfoText());

            // Only the first thumbnail is shown; this holder type is chosen for records with one
            // or two.
            String imageUrl = item.thumbnails.get(0).url;
            loadImage(viewHolder.image, imageUrl);
        } else if (holder instanceof TextOnlyViewHolder) {
            TextOnlyViewHolder viewHolder = (TextOnlyViewHolder) holder;
            NewsItem item = (NewsItem) items.get(position);
            viewHolder.title.setText(item.title);
            viewHolder.source.setText(item.sourceName);
            viewHolder.time.setText(item.getInfoText());
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            final TTNativeAd ad = ((AdListItem) items.get(position)).ad;
            // While the slot has no ad, every bind sends a new one-ad request, tagged with this
            // position. The container is emptied and shown, so a recycled row keeps no other
            // row's ad or hidden state.
            if (ad == null) {
                viewHolder.adContainer.removeAllViews();
                viewHolder.adContainer.setVisibility(View.VISIBLE);
                if (adLoaderHost != null) {
                    // No ad loaded for this slot yet: request a feed ad for this position
                    NewsListFragment fragment = ((NewsListListener) adLoaderHost).fragment;
                    // The requested image width is the RecyclerView's current width, one ad is
                    // asked for, and FeedAdLoadListener receives the fragment and this position.
                    TTAdSdk.getAdManager().createAdNative(fragment.getHostActivity())
                            .loadFeedAd(new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID")
                                    .setImageAcceptedSize(fragment.getRecyclerView().getWidth(), 0).setAdCount(1)
                                    .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build()).build(),
                                    new FeedAdLoadListener(fragment, position));
                }
                return;
            }
            final View view = ad.getAdView();
            final AdListItem item = (AdListItem) items.get(position);
            // A closed slot, or an ad without a view, collapses the container to GONE so the row
            // takes no space.
            if (view == null || item.closed) {
                viewHolder.adContainer.removeAllViews();
                viewHolder.adContainer.setVisibility(View.GONE);
            } else {
                viewHolder.adContainer.setVisibility(View.VISIBLE);
                // A View can have only one parent and addView throws if it already has one, so the
                // ad's view is first detached from wherever it was last shown, such as a row since
                // recycled.
                try {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing first leaves exactly one ad view in the container when the holder is
                // rebound.
                viewHolder.adContainer.removeAllViews();
                viewHolder.adContainer.addView(view);
            }
        }
    }
}
