/*
 * Renders a feed of news and ad entries in a RecyclerView, with a row layout chosen per entry.
 * getItemViewType maps each ListItem to a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills the row by checking the holder's class. Ad rows
 * are filled lazily: while an entry has no ad, a feed-ad load is requested through the owning
 * NewsListFragment. Once the ad is set, its view is moved into the row. The item listener is read
 * at click time, the icon listener only when a holder is created.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.sollelor.flashlight.R;

import callbacks.AdSlotLoader;
import app.flashlight.fragment.AdLoadCallback;
import app.flashlight.fragment.NewsListFragment;
import model.AdListItem;
import model.ListItem;
import model.NewsItem;
import model.Thumbnail;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import o5.g0_2;
import o5.r_2;
import o5.t_2;
import o5.u_2;

public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy, so edits made by the caller show up here
     * once the adapter is notified.
     */
    public final List<ListItem> items;

    public final LayoutInflater inflater;

    /**
     * When null, ad rows that have no ad yet are only emptied and shown, and no load is requested.
     */
    public AdLoader adLoader;
    /**
     * Read on every row click, so it can be set or replaced after holders exist.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Read only when a holder is built. Holders created while it is null never show the menu icon,
     * even if it is set later.
     */
    public OnItemClickListener iconClickListener;
    /**
     * Applied with imageHeight to all three images of a multi-image row when its holder is
     * created. Both start at 0, so they must be set before the first such row is built.
     */
    public int imageWidth;
    public int imageHeight;

    public interface AdLoader {
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public final TextView sourceView;
        public final TextView infoView;
        /**
         * Gives listeners outside the adapter a way to reach its listener fields through the
         * holder.
         */
        public final FeedAdapter outer = FeedAdapter.this;

        public BaseViewHolder(View singleItem) {
            super(singleItem);
            this.titleView = singleItem.findViewById(R.id.news_title);
            this.sourceView = singleItem.findViewById(R.id.source_name);
            this.infoView = singleItem.findViewById(R.id.time);
            // Every news row wires its whole item view to ItemClickListener type 0, which reports
            // getAdapterPosition to itemClickListener.
            singleItem.setOnClickListener(new ItemClickListener(0, this));
            if (FeedAdapter.this.iconClickListener != null) {
                ImageView imageView = singleItem.findViewById(R.id.menu);
                imageView.setVisibility(View.VISIBLE);
                // ToggleClickListener type 0 forwards the row position to iconClickListener.
                imageView.setOnClickListener(new ToggleClickListener(0, this));
            }
        }
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.news_list_ad);
        }
    }

    public final class PhotoViewHolder extends BaseViewHolder {

        public final SimpleDraweeView firstImage;

        public final SimpleDraweeView secondImage;

        public final SimpleDraweeView thirdImage;

        public PhotoViewHolder(View singleItem) {
            super(singleItem);
            this.firstImage = singleItem.findViewById(R.id.news_image1);
            this.secondImage = singleItem.findViewById(R.id.news_image2);
            this.thirdImage = singleItem.findViewById(R.id.news_image3);
        }
    }

    public final class SingleImageViewHolder extends BaseViewHolder {

        public final SimpleDraweeView image;

        public SingleImageViewHolder(View singleItem) {
            super(singleItem);
            this.image = singleItem.findViewById(R.id.news_image);
        }
    }

    public final class TextViewHolder extends BaseViewHolder {

        public TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class ContainerViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout container;

        public ContainerViewHolder(View baseContainer) {
            super(baseContainer);
            // The placeholder layout's root must be a FrameLayout, or this cast throws
            // ClassCastException.
            this.container = (FrameLayout) baseContainer;
        }
    }

    /**
     * The ArrayList must contain only ListItem objects, since items is typed as List<ListItem> and
     * is read with that type.
     */
    public FeedAdapter(Context context, ArrayList items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Exceptions from parsing or setting the URI are printed and swallowed, so one bad URL leaves
     * that image unset instead of failing the whole bind.
     */
    public static void loadImage(SimpleDraweeView simpleDraweeView, String url) {
        try {
            simpleDraweeView.setImageURI(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Maps entries to view types. A news entry (type 1) with 3 or more thumbnails gives 2, with 1
     * or 2 gives 1, and with none or a null list gives 3. An ad entry (type 2) gives 5, a footer
     * entry (type 3) gives 4, and any other type gives 0.
     */
    @Override
    public final int getItemViewType(int position) {
        ListItem listItem = this.items.get(position);
        int type = listItem.type;
        if (type == 1) {
            List<Thumbnail> list = ((NewsItem) listItem).thumbnails;
            boolean hasPhoto = true;
            int imageCount = list == null ? 0 : list.size();
            if (imageCount >= 3) {
                return 2;
            }
            // Exactly one or two thumbnails use the single-image layout, which shows only the
            // first. For example, 2 thumbnails give view type 1.
            if (imageCount != 1 && imageCount != 2) {
                hasPhoto = false;
            }
            return hasPhoto ? 1 : 3;
        } else if (type == 2) {
            return 5;
        } else {
            if (type == 3) {
                return 4;
            }
            return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each image's size is fixed from imageWidth and imageHeight once per holder. Recycled
        // rows keep the size their holder was built with.
        if (viewType == 2) {
            View container = this.inflater.inflate(R.layout.item_news_multi_image, parent, false);
            PhotoViewHolder photoHolder = new PhotoViewHolder(container);
            ViewGroup.LayoutParams itemParams = photoHolder.firstImage.getLayoutParams();
            itemParams.width = this.imageWidth;
            itemParams.height = this.imageHeight;
            photoHolder.firstImage.setLayoutParams(itemParams);
            ViewGroup.LayoutParams secondParams = photoHolder.secondImage.getLayoutParams();
            secondParams.width = this.imageWidth;
            secondParams.height = this.imageHeight;
            photoHolder.secondImage.setLayoutParams(secondParams);
            ViewGroup.LayoutParams thirdParams = photoHolder.thirdImage.getLayoutParams();
            thirdParams.width = this.imageWidth;
            thirdParams.height = this.imageHeight;
            photoHolder.thirdImage.setLayoutParams(thirdParams);
            return photoHolder;
        } else if (viewType == 1) {
            return new SingleImageViewHolder(this.inflater.inflate(R.layout.item_news_single_image, parent, false));
        } else {
            if (viewType == 3) {
                View textView = this.inflater.inflate(R.layout.item_news_not_image, parent, false);
                return new TextViewHolder(textView);
            } else if (viewType == 5) {
                View adView = this.inflater.inflate(R.layout.item_news_ad, parent, false);
                return new AdViewHolder(adView);
            } else if (viewType == 4) {
                View emptyView = this.inflater.inflate(R.layout.item_news_footer, parent, false);
                return new EmptyViewHolder(emptyView);
            } else {
                View container = this.inflater.inflate(R.layout.item_news_placeholder, parent, false);
                return new ContainerViewHolder(container);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are dispatched by class. Footer and placeholder rows match no branch and stay as
        // inflated.
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            NewsItem item = (NewsItem) this.items.get(position);
            photoHolder.titleView.setText(item.title);
            photoHolder.sourceView.setText(item.sourceName);
            photoHolder.infoView.setText(item.getInfoText());
            List<Thumbnail> imageItems = item.thumbnails;
            // getItemViewType picks this holder only when there are at least three thumbnails, so
            // indices 0 to 2 exist.
            loadImage(photoHolder.firstImage, imageItems.get(0).url);
            loadImage(photoHolder.secondImage, imageItems.get(1).url);
            loadImage(photoHolder.thirdImage, imageItems.get(2).url);
        } else if (holder instanceof SingleImageViewHolder) {
            SingleImageViewHolder singleHolder = (SingleImageViewHolder) holder;
            NewsItem item = (NewsItem) this.items.get(position);
            singleHolder.titleView.setText(item.title);
            singleHolder.sourceView.setText(item.sourceName);
            singleHolder.infoView.setText(item.getInfoText());
            // The single-image holder is chosen only for one or two thumbnails, so index 0 exists.
            loadImage(singleHolder.image, item.thumbnails.get(0).url);
        } else if (holder instanceof TextViewHolder) {
            TextViewHolder textHolder = (TextViewHolder) holder;
            NewsItem item = (NewsItem) this.items.get(position);
            textHolder.titleView.setText(item.title);
            textHolder.sourceView.setText(item.sourceName);
            textHolder.infoView.setText(item.getInfoText());
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            AdListItem adItem = (AdListItem) this.items.get(position);
            g0_2 nativeAd = adItem.ad;
            // With no ad yet, a load is requested and the container is emptied and shown, so a
            // recycled row keeps no other row's ad or hidden state. Every bind while ad is still
            // null issues a new request.
            if (nativeAd == null) {
                adHolder.adContainer.removeAllViews();
                adHolder.adContainer.setVisibility(View.VISIBLE);
                AdLoader adLoader = this.adLoader;
                if (adLoader != null) {
                    // adLoader must be an AdSlotLoader whose owner is a NewsListFragment, or
                    // these casts throw.
                    NewsListFragment fragment = (NewsListFragment) ((AdSlotLoader) adLoader).owner;
                    t_2 adNative = u_2.a().createAdNative(fragment.mActivity);
                    r_2 unknownSize = r_2.UNKNOWN;
                    int listWidth = fragment.mListWidth;
                    HashMap<String, Object> extras = new HashMap<>();
                    s5.g_2 mediationSlot = new s5.g_2();
                    mediationSlot.a = false;
                    mediationSlot.b = false;
                    mediationSlot.g = true;
                    mediationSlot.e = 0.0F;
                    mediationSlot.f = false;
                    mediationSlot.h = extras;
                    mediationSlot.i = false;
                    mediationSlot.j = null;
                    mediationSlot.c = "";
                    mediationSlot.d = 0;
                    mediationSlot.k = false;
                    mediationSlot.l = 80.0F;
                    mediationSlot.m = 80.0F;
                    mediationSlot.n = null;
                    o5.b_2 adSlot = new o5.b_2();
                    adSlot.a = "YOUR_CODE_ID";
                    adSlot.f = 1;
                    adSlot.g = true;
                    adSlot.h = false;
                    adSlot.i = false;
                    adSlot.b = listWidth;
                    adSlot.c = 0;
                    adSlot.d = 0.0F;
                    adSlot.e = 0.0F;
                    adSlot.j = null;
                    adSlot.k = "defaultUser";
                    adSlot.l = 2;
                    adSlot.n = 0;
                    adSlot.o = true;
                    adSlot.p = null;
                    adSlot.q = 0;
                    adSlot.r = null;
                    adSlot.t = null;
                    adSlot.u = null;
                    adSlot.v = null;
                    adSlot.m = 0;
                    adSlot.s = null;
                    adSlot.w = null;
                    adSlot.x = unknownSize;
                    adSlot.A = null;
                    adSlot.z = 0;
                    adSlot.y = mediationSlot;
                    // The callback is built with the fragment and the position being bound,
                    // captured at the time of this bind.
                    adNative.loadFeedAd(adSlot, new AdLoadCallback(fragment, position));
                }
                // The row is left empty and visible. Only a later bind that finds ad set will fill
                // it.
                return;
            }
            View adView = nativeAd.getAdView();
            FrameLayout adHolderContainer = adHolder.adContainer;
            // An ad with no view, or an entry marked closed, collapses the row to GONE and drops
            // any view it held.
            if (adView == null || adItem.closed) {
                adHolderContainer.removeAllViews();
                adHolderContainer.setVisibility(View.GONE);
                return;
            }
            adHolderContainer.setVisibility(View.VISIBLE);
            try {
                // A view can have only one parent, so the ad view is detached from any earlier row
                // before it is added here. A failure while detaching is printed, and the add still
                // runs.
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clears whatever view the recycled container held before, so only this entry's ad
            // view remains.
            adHolderContainer.removeAllViews();
            adHolderContainer.addView(adView);
        }
    }

    /**
     * Holder for the footer layout. It has no fields, and onBindViewHolder never fills it.
     */
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
