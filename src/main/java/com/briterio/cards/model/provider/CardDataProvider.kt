package com.briterio.cards.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.query.filter.HigherThanFilter
import co.selrania.android.orm.query.filter.LowerThanFilter
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.cards.model.api.ApiCard
import com.briterio.cards.model.api.CardsService
import com.briterio.cards.model.database.entity.Card
import com.briterio.cards.model.database.entity.CardSubItem
import com.briterio.cards.model.database.repository.CardRepository
import com.briterio.cards.model.database.repository.CardSubItemRepository
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.database.entity.asDbTag
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.EntityTagLinkRepository
import com.briterio.tags.repository.TagRepository

import java.util.ArrayList
import java.util.Calendar
import java.util.Vector

import retrofit2.Call

/*
 * Card Data provider
 * Provides list of cards and manage to stay up-to-date
 */
class CardDataProvider : DBDataProvider()
{
    companion object
    {
        val ACTION = CardDataProvider::class.java.name

        val INTENT_FILTER = IntentFilter(ACTION)
    }

    private var mCardFactory: CardFactory? = null
    internal var mDataService: CardsService? = null

    private var mPublished: Boolean = false

    // Initialize the API
    override fun onCreate(context: Context)
    {
        super.onCreate(context)
        mDataService = Api.get(this.context).create(CardsService::class.java)

        // Make sure the repositories are registered
        cardRepository
        cardSubItemRepository
    }

    private val cardRepository : CardRepository
    get() = getRepository(Card::class.java) as CardRepository

    private val cardSubItemRepository : CardSubItemRepository
    get() = getRepository(CardSubItem::class.java) as CardSubItemRepository

    private val tagRepository: TagRepository
    get() = getRepository(Tag::class.java) as TagRepository

    private val cardTagLinkRepository: EntityTagLinkRepository
    get() = getRepository(EntityTagLink::class.java) as EntityTagLinkRepository

    /**
     * Load the factory configuration.
     */
    fun loadConfig()
    {
        // Force the build of the card factory
        mCardFactory = CardFactory()
    }

    fun findCardByServerId(serverId: String): Card?
    {
        return cardRepository.findByServerId(serverId)
    }

    val all: List<Card>
        get() {

            val order = Vector<OrderBy>()
            order.add(OrderBy.create("priority", Order.ASC))
            order.add(OrderBy.create("start_date", Order.DESC))
            val now = ISO8601Date.ISO8601.now()
            val cardList = cardRepository.select()
                    .where(AndFilter(HigherThanFilter("end_date", now), LowerThanFilter("start_date", now), EqualsFilter("hiddenByUser", "0")))
                    .orderBy(*order.toTypedArray())
            return cardList.all()
        }

    fun notifyDismissed(card: Card?)
    {
        card ?: return
        card.hiddenByUser = true
        try
        {
            cardRepository.update(card)
        }
        catch (e: Exception) { }
    }

    //--------------------------------------------------------------------------------------------------------------------
    // Data provider entry points
    //--------------------------------------------------------------------------------------------------------------------

    /**
     * Register to the database or local updates.<br></br>
     * If the cards were already published, the broadcast is sent again.
     */
    fun subscribe(receiver: BroadcastReceiver)
    {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
        if (mPublished)
        {
            ServiceProvider.get(LoggingService::class.java).log("Card", "Already published, resending broadcast")
            val intent = Intent(ACTION)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /*
     * Unregister a broadcast receiver
     */
    fun unsubscribe(receiver: BroadcastReceiver)
    {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    /*
     * Fetch the cards from the server
     */
    fun sync(update: Boolean)
    {
        mPublished = false
        ServiceProvider.get(LoggingService::class.java).log("Card", "mPublished = false")

        // Get the params
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)

        // Sync the server
        syncServerCards(festival, edition, childEdition, update)
    }
    
    /*
    Sync process:
    1. Get all the cards that are already in the database -> oldData
    2. Use a "Paged call" to handle all the pages and all the items:
        - Store all the cards that are published in a ApiCard List -> newData
    3. If there is a failure:
        -> Publish the data received -> newData
    4. If the process completely succeed:
        -> Compare all the objects in oldData and delete those who are not in neData
        -> Update the priority of all the cards in newData
        -> Parse and update all the newData
        -> Publish the newData
     */

    /*
     * Get Cards from server
     */
    private fun syncServerCards(festival: String, edition: String, childEdition: String?, update: Boolean)
    {
        // 1. Get the current old data
        val oldData: List<Card> = cardRepository.findAll()

        // 2. Start the call
        object : PagedCall<ApiCard>(context)
        {
            val newData: MutableList<ApiCard> = ArrayList()
            override val firstPageCall: Call<ApiResult<ApiCard>>
            get() {
                return mDataService!!.getCards(festival, edition, childEdition, Api.userSegmentToken(this@CardDataProvider.context))
            }

            override fun onReceivedObject(`object`: ApiCard, latestLocalChangeDate: Calendar?): Boolean
            {
                if (`object`.published)
                {
                    newData.add(`object`)
                    announceModificationDate(`object`.modified_at)
                }
                return false
            }

            // 3. If there is an error, publish the new set data
            override fun onFailure(page: Int, error: Exception) {
                super.onFailure(page, error)
                ServiceProvider.get(CrashLoggingService::class.java).logException(error)

                if (newData.isNotEmpty())
                {
                    updateCardslist(newData)
                }
            }

            // 4. Everything is completed, so update all the new set of datas
            override fun onCompleted()
            {
                super.onCompleted()
                // a-> Compare the oldData with the newData and remove anything that is not still on the newar
                removeAllOldData(oldData, newData)

                // b-> Update the priority of all the newData set
                newData.forEachIndexed { i, apiCard ->
                    apiCard.priority = i + 1
                }

                // c-> Add the newData to the old data
                parseApiCards(newData)

                // 5-> Publish the new data
                updateCardslist(newData)
                publish()
            }
        }.start(context, ApiCard::class.java, "cards")
    }

    // 5-> Delete the old data that is not in the new data set
    fun removeAllOldData(oldData: List<Card>, newData: List<ApiCard>)
    {
        // 5a-> Compare the oldData with the newData and remove anything that is not still on the newar
        for (card in oldData)
        {
            var found = false
            for (apiCard in newData)
            {
                if (card.getServerId() == apiCard.getId())
                {
                    found = true
                    break
                }
            }

            if (!found)
                cardRepository.deleteById(card.getId())
        }
    }

    /*
     * Parse card and tag into the database
     */
    internal fun parseApiCards(apiCards: List<ApiCard>): List<Card>?
    {
        // Make sure we got valid content
        if (mCardFactory == null)
        {
            return null
        }

        // Get the current edition content
        val providers = DataProviders.from(context)
        val editionProvider = providers.get(EditionDataProvider::class.java)
        val edition = editionProvider.edition

        // We try to make cards visible, so we need to know if we are in the edition
        val cardList = ArrayList<Card>()
        val currentState = edition?.currentState ?: Edition.State.UNKNOWN

        // 6-> Delete all previous information in database (the stored cards are kept to convert, so a dismissed card stays dismissed)
        val oldCards = cardRepository.findAll().associateBy { it.serverId }
        cardRepository.deleteAll()
        cardTagLinkRepository.deleteAllTagLinks("card")
        cardSubItemRepository.deleteAll()

        // 7-> Process the new cards
        for (t in apiCards)
        {
            // First, make sure we are active
            if (!t.isActive)
                continue

            val oldCard = oldCards[t.getId()]
            val card = mCardFactory!!.from(context, currentState, t, oldCard)
            if (card != null)
            {
                card.published = true
                cardRepository.addOrReplace(card)
            }

            if (card?.getApiTags() != null )
            {
                for (tag in card.getApiTags()!!)
                {
                    if (tag.slug == null)
                        continue

                    val dbTag = tag.asDbTag()
                    tagRepository.addOrReplace(dbTag)

                    val link = EntityTagLink()
                    link.card_id = card.getId()
                    link.itemType = "card"
                    link.tag_id = dbTag.getId()
                    link.linkId = "${link.tag_id}-${link.itemType}-${link.card_id}"

                    cardTagLinkRepository.addOrReplace(link)
                }
            }

            val subItems = card?.getApiItems()?.map { it.asCardSubItem(card.getId()!!) }
            if (subItems != null)
            {
                for (item in subItems)
                    cardSubItemRepository.addOrReplace(item)
            }
        }
        ServiceProvider.get(LoggingService::class.java).log("Card", "CardsList ${cardList.size}")
        return cardList
    }

    /**
     * Broadcast that the cards have been updated.
     */
    internal fun publish()
    {
        val intent = Intent(ACTION)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        mPublished = true
        ServiceProvider.get(LoggingService::class.java).log("Card", "mPublished = true")
    }

    fun updateCardslist(newData: List<ApiCard>)
    {
        parseApiCards(newData)
        publish()
    }

    fun deleteAll()
    {
        cardRepository.deleteAll()
        cardTagLinkRepository.deleteAllTagLinks("card")
    }
}
