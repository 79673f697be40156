package com.briterio.feed.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briterio.base.CoreApp;
import com.briterio.base.analytics.Analytics;
import com.briterio.cards.model.database.entity.Card;
import com.briterio.edition.model.database.entity.ItemLink;

/**
 * Base of the feed's card view holders: keeps the bound card, tracks clicks and opens the card's link or detail.
 */
public abstract class CardViewHolder extends RecyclerView.ViewHolder
{
    private Card card;

    // Set by the holders when the card has more to show than fits on the card (opens the card detail)
    private boolean hasDetail = false;

    public CardViewHolder(View itemView)
    {
        super(itemView);
    }

    /**
     * Bind a card: the holder keeps it, then fills its views.
     */
    public void bind(Card card)
    {
        this.card = card;
        this.hasDetail = false;
        onBind(card);
    }

    protected abstract void onBind(Card card);

    /** The card came on screen. */
    public void start()
    {
    }

    /** The card left the screen. */
    public void stop()
    {
    }

    public Card getCard()
    {
        return card;
    }

    public void setCard(Card card)
    {
        this.card = card;
    }

    public boolean getHasDetail()
    {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail)
    {
        this.hasDetail = hasDetail;
    }

    /**
     * Whether a web link of this card opens in the app's web view; otherwise the browser opens it.
     */
    public boolean supportsOpeningInWebview(String uri)
    {
        return true;
    }

    protected void trackOnClick()
    {
        if (card == null)
            return;

        Analytics.getAnalytics().trackCardSelected(card.getServerId(), card.getTitle(), getCardTypeName(card));
    }

    protected void openUri(Context context, Card card)
    {
        openUri(context, card, false);
    }

    /**
     * Open what the card leads to: its detail when it has one (unless the link itself was tapped), else its link.
     */
    protected void openUri(Context context, Card card, boolean fromLink)
    {
        ItemLink link = card.getLink();
        boolean hasLink = link != null && link.getActionType() != null;

        if (hasDetail && (!fromLink || !hasLink))
        {
            CoreApp app = CoreApp.from(context);
            Uri uri = app.getUriBuilder()
                    .setPath("cards/" + card.getServerId())
                    .build();
            app.open(context, uri);
            return;
        }

        if (!hasLink)
            return;

        if (link.getActionType() == ItemLink.ActionType.Link)
        {
            String url = link.getWebviewLink(context);
            if (url != null && !supportsOpeningInWebview(url))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }

        link.executeAction(context, card.getTitle());

        Analytics.getAnalytics().trackCardLinkSelected(card.getServerId(), card.getTitle(), getCardTypeName(card));
    }

    /**
     * The card type as the API names it.
     */
    public static String getCardTypeName(Card card)
    {
        long type = card.getCard_type();
        if (type == Card.TYPE_INFO) return "info";
        if (type == Card.TYPE_PRACTICAL) return "practical";
        if (type == Card.TYPE_WARNING) return "warning";
        if (type == Card.TYPE_COUNTDOWN) return "countdown";
        if (type == Card.TYPE_SOCIALLINK) return "social";
        if (type == Card.TYPE_GOODBYE) return "goodbye";
        if (type == Card.TYPE_FAVREMINDER) return "favreminder";
        if (type == Card.TYPE_SOCIALLOGIN) return "connect";
        if (type == Card.TYPE_INSTAGRAM) return "instagrampost";
        if (type == Card.TYPE_NEWS) return "newspost";
        if (type == Card.TYPE_CAROUSEL) return "carousel";
        if (type == Card.TYPE_PROMO) return "promo";
        if (type == Card.TYPE_PLAYLIST) return "music";
        return String.valueOf(type);
    }
}
