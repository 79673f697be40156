/*
 * Builds the feed list: first one widget row for each supported module the app has, then the cards
 * from CardDataProvider whose type has a view holder, in the provider's order. Positions below
 * widgetModules.size() are widgets, and a card's index is its position minus that count; every
 * position-based method applies this. A widget row is a container that CoreApp.getWidget fills on
 * bind. Card rows are CardViewHolders that are started and stopped as they attach and detach, and
 * they can be swiped left or right to dismiss.
 */
package com.briterio.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.briterio.base.CoreApp;
import com.briterio.base.analytics.Analytics;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.cards.model.database.entity.Card;
import com.briterio.cards.model.provider.CardDataProvider;
import com.briterio.feed.R;
import com.briterio.feed.databinding.FeedItemWidgetBinding;
import com.briterio.feed.viewholder.CardViewHolder;
import com.briterio.feed.viewholder.CarouselCardViewHolder;
import com.briterio.feed.viewholder.CountdownCardViewHolder;
import com.briterio.feed.viewholder.FavReminderCardViewHolder;
import com.briterio.feed.viewholder.GoodbyeCardViewHolder;
import com.briterio.feed.viewholder.InfoCardViewHolder;
import com.briterio.feed.viewholder.InstagramCardViewHolder;
import com.briterio.feed.viewholder.LoginCardViewHolder;
import com.briterio.feed.viewholder.NewsCardViewHolder;
import com.briterio.feed.viewholder.PlaylistCardViewHolder;
import com.briterio.feed.viewholder.PromoCardViewHolder;
import com.briterio.feed.viewholder.SocialCardViewHolder;
import com.briterio.feed.viewholder.WarningCardViewHolder;
import com.briterio.feed.viewholder.WidgetViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The news feed: the modules' feed widgets on top, then the published cards. A card swiped away is dismissed.
 */
public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type of widget rows; card rows use their card type as view type.
     */
    private static final int TYPE_WIDGET = -1;
    private static final String FEED_WIDGET = "feedwidget";

    // Modules whose WidgetFactory builds a "feedwidget"
    private static final List<String> FEED_WIDGET_MODULES = Arrays.asList("com.briterio.performers");

    // Card types that have a view holder; other cards are left out
    private static final List<Long> CARD_TYPES = Arrays.asList(
            Card.TYPE_INFO, Card.TYPE_PRACTICAL, Card.TYPE_WARNING, Card.TYPE_COUNTDOWN, Card.TYPE_SOCIALLINK,
            Card.TYPE_GOODBYE, Card.TYPE_FAVREMINDER, Card.TYPE_SOCIALLOGIN, Card.TYPE_INSTAGRAM, Card.TYPE_NEWS,
            Card.TYPE_CAROUSEL, Card.TYPE_PROMO, Card.TYPE_PLAYLIST);

    private final Context context;
    private final CardDataProvider cardDataProvider;

    private final List<String> widgetModules = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();

    public FeedListAdapter(Context context)
    {
        this.context = context;
        this.cardDataProvider = DataProviders.from(context).get(CardDataProvider.class);
        // The lists are filled here without a notify, since no RecyclerView can be attached to the
        // adapter yet.
        loadData();
    }

    /**
     * Read the cards again and redraw the list.
     */
    public void reloadData()
    {
        loadData();
        // A full change notice, because the lists are rebuilt from scratch rather than compared.
        notifyDataSetChanged();
    }

    private void loadData()
    {
        CoreApp app = CoreApp.from(context);

        // Widgets follow the FEED_WIDGET_MODULES order, keeping only modules the app has.
        widgetModules.clear();
        for (String module : FEED_WIDGET_MODULES)
        {
            if (app.hasModule(module))
                widgetModules.add(module);
        }

        cards.clear();
        for (Card card : cardDataProvider.getAll())
        {
            // Cards whose type is not in CARD_TYPES never get a position.
            if (CARD_TYPES.contains(card.getCard_type()))
                cards.add(card);
        }
    }

    @Override
    public int getItemCount()
    {
        return widgetModules.size() + cards.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position < widgetModules.size())
            return TYPE_WIDGET;
        // The long card type is narrowed to int for the view type and widened back in
        // onCreateViewHolder.
        return (int) cards.get(position - widgetModules.size()).getCard_type();
    }

    @Override
    public long getItemId(int position)
    {
        // Widgets get ids -1, -2, … by position; cards use getId_2.
        if (position < widgetModules.size())
            return -1L - position;
        return cards.get(position - widgetModules.size()).getId_2();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == TYPE_WIDGET)
            return new WidgetViewHolder(FeedItemWidgetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());

        // Types are checked in order; TYPE_PRACTICAL reuses InfoCardViewHolder with its own
        // layout, and TYPE_INFO and any unmatched type reach the default at the end.
        long type = viewType;
        if (type == Card.TYPE_PRACTICAL)
            return new InfoCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_practical, parent, false));
        if (type == Card.TYPE_WARNING)
            return WarningCardViewHolder.from(parent);
        if (type == Card.TYPE_COUNTDOWN)
            return CountdownCardViewHolder.from(parent);
        if (type == Card.TYPE_SOCIALLINK)
            return SocialCardViewHolder.from(parent);
        if (type == Card.TYPE_GOODBYE)
            return GoodbyeCardViewHolder.from(parent);
        if (type == Card.TYPE_FAVREMINDER)
            return FavReminderCardViewHolder.from(parent);
        if (type == Card.TYPE_SOCIALLOGIN)
            return LoginCardViewHolder.from(parent);
        if (type == Card.TYPE_INSTAGRAM)
            return InstagramCardViewHolder.from(parent);
        if (type == Card.TYPE_NEWS)
            return NewsCardViewHolder.from(parent);
        if (type == Card.TYPE_CAROUSEL)
            return CarouselCardViewHolder.from(parent);
        if (type == Card.TYPE_PROMO)
            return PromoCardViewHolder.from(parent);
        if (type == Card.TYPE_PLAYLIST)
            return PlaylistCardViewHolder.from(parent);
        return InfoCardViewHolder.from(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof WidgetViewHolder)
        {
            // A recycled widget row may still hold an earlier widget, so it is emptied before
            // CoreApp adds this module's feedwidget.
            ViewGroup container = (ViewGroup) holder.itemView;
            container.removeAllViews();
            // position indexes widgetModules directly, because widgets take the first positions.
            CoreApp.from(context).getWidget(context, widgetModules.get(position), FEED_WIDGET, container, null);
            return;
        }

        ((CardViewHolder) holder).bind(cards.get(position - widgetModules.size()));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // Horizontal swipes only and no drag directions; a new helper is attached each time the
        // adapter joins a RecyclerView.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)
        {
            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder)
            {
                // Widget rows return no swipe directions, so only cards can be swiped.
                return holder instanceof CardViewHolder ? super.getSwipeDirs(recyclerView, holder) : 0;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target)
            {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction)
            {
                // The adapter position can be NO_POSITION (-1) during a layout change, and dismiss
                // ignores it.
                dismiss(holder.getBindingAdapterPosition());
            }
        }).attachToRecyclerView(recyclerView);
    }

    /**
     * Dismiss the card at the position: it is hidden for good and leaves the list.
     */
    public void dismiss(int position)
    {
        // Rejects widget rows, NO_POSITION and out-of-range values, e.g. with one widget -1 and 0
        // return here while 3 removes cards[2].
        if (position < widgetModules.size() || position >= getItemCount())
            return;

        Card card = cards.remove(position - widgetModules.size());
        // The card is already removed from the local list, so getItemCount matches when
        // notifyItemRemoved runs.
        cardDataProvider.notifyDismissed(card);
        notifyItemRemoved(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof CardViewHolder)
        {
            CardViewHolder cardHolder = (CardViewHolder) holder;
            // Each attach starts the card holder and logs a visibility event again, so a card
            // scrolled out and back is tracked twice.
            cardHolder.start();

            Card card = cardHolder.getCard();
            // A holder with a null card is started but not tracked.
            if (card != null)
            {
                Analytics.getAnalytics().trackCardVisible(card.getServerId(), card.getTitle(), CardViewHolder.getCardTypeName(card));
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder)
    {
        // Stopped before super, mirroring the start in onViewAttachedToWindow.
        if (holder instanceof CardViewHolder)
            ((CardViewHolder) holder).stop();

        super.onViewDetachedFromWindow(holder);
    }
}
