/*
 * Keeps a local database of games and their badges in step with a REST API, and unlocks badges
 * either locally or through a second badge service. onCreate must run first: it builds both
 * Retrofit services and fetches the two repositories from the "global" database, and every other
 * method uses them. sync pages through games, saves published ones with their badges, deletes the
 * rest, then broadcasts ACTION_GAME_UPDATED. unlockBadge either sets the stored flag or calls
 * unlockBadgeViaAPI on an IO coroutine, and a successful API unlock may chain into the game's
 * completion badge.
 */
package com.briterio.gamification.provider

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.CoreApp
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.api.Api
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.gamification.api.ApiGame
import com.briterio.gamification.api.BadgeService
import com.briterio.gamification.api.GamesService
import com.briterio.gamification.api.mergeApiData
import com.briterio.gamification.api.toBadge
import com.briterio.gamification.api.toGame
import com.briterio.gamification.model.Badge
import com.briterio.gamification.model.Game
import com.briterio.gamification.repository.BadgeRepository
import com.briterio.gamification.repository.GamesRepository
import com.briterio.identityprovider.IdentityProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.Calendar

class GamesDataProvider : DBDataProvider() {

    /**
     * These lateinit fields are set only in onCreate, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var apiService: GamesService
    private lateinit var badgeService: BadgeService
    internal lateinit var gamesRepository: GamesRepository
    internal lateinit var badgesRepository: BadgeRepository


    override fun onCreate(context: Context) {
        super.onCreate(context)

        // REST services
        apiService = Api.createRestAdapterBuilder(context).build().create(GamesService::class.java)
        // The badge service gets its own base URL from functionApiUrl, while apiService keeps the
        // builder's default base URL.
        badgeService = Api.createRestAdapterBuilder(context).baseUrl(CoreApp.from(context).functionApiUrl!!).build().create(BadgeService::class.java)

        // DB
        gamesRepository = DatabaseStorage.getDatabase(context, "global", null).getRepository(Game::class.java) as GamesRepository
        badgesRepository = DatabaseStorage.getDatabase(context, "global", null).getRepository(Badge::class.java) as BadgeRepository
    }


    fun sync() {
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)

        try {
            object : PagedCall<ApiGame>(context) {

                override val firstPageCall: Call<ApiResult<ApiGame>> get() {
                    return apiService.getGames(festival, edition, childEdition, 50)
                }

                /**
                 * A game is kept only when deleted_at is null and published is exactly true, so a
                 * null published removes the game and all its badges. The date announced is
                 * modified_at for kept games and deleted_at for removed ones.
                 */
                override fun onReceivedObject(apiGame: ApiGame, latestLocalChangeDate: Calendar?): Boolean {

                    if (apiGame.deleted_at == null && apiGame.published == true) {
                        // Set last modification date received from API
                        announceModificationDate(apiGame.modified_at)

                        // Save updated game
                        val game = apiGame.toGame()
                        gamesRepository.addOrReplace(game)

                        // Save updated Badges
                        storeBadges(apiGame)
                    } else {
                        // Set last modification date received from API
                        announceModificationDate(apiGame.deleted_at)

                        // remove it locally
                        gamesRepository.deleteById(apiGame.id)
                        // Badges are removed by game id, so none stay behind for a game that is
                        // gone.
                        badgesRepository.deleteByGameId(apiGame.id)
                    }
                    return false
                }

                override fun onCompleted() {
                    super.onCompleted()
                     // This broadcast carries no badge_id extra, unlike the one from
                     // sendBroadCastForUnlockingGame, which uses the same action.
                     LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_GAME_UPDATED))
                }

            }.start(context, ApiGame::class.java, "games")
        } catch (e: Exception) {
            // Exceptions raised while building or starting the paged call are logged and
            // swallowed, so sync itself never throws them.
            ServiceProvider.get(LoggingService::class.java).log(this, e)
        }

    }

    /**
     * Store Badges for a given game
     */
    private fun storeBadges(game: ApiGame) {
        // A null badge list leaves the stored badges untouched, and so does an empty one.
        val badges = game.badges ?: return

        for (badge in badges) {

            // This rule differs from the game rule: a null published counts as published here. A
            // badge with published null and no deleted_at is stored, while a game with the same
            // values is deleted.
            if (badge.deleted_at == null && badge.published != false) {
                // check for existing badge
                val existingBadge = badgesRepository.select(badge.id.toString())

                // An existing row is merged with mergeApiData rather than rebuilt, so whatever
                // that merge keeps from the stored row survives; a new badge is built from API
                // data alone.
                if (existingBadge == null) {
                    // Add badge
                    badgesRepository.add(badge.toBadge(game.id.toString()))
                } else {
                    // Update badge
                    existingBadge.mergeApiData(badge, game.id.toString())
                    badgesRepository.addOrReplace(existingBadge)
                }
            } else {
                badgesRepository.deleteById(badge.id)
            }
        }

    }


    fun updateBadgeState(id: String, isUnlocked: Boolean) {
        // The flag is written as the string "1" or "0", which matches the "0" comparison in
        // loadBadgesForEventTrigger. An unknown id changes no rows.
        badgesRepository.update()
                .where(EqualsFilter(Badge.COLUMN_ID, id))
                .set(Badge.COLUMN_IS_UNLOCKED, if (isUnlocked) "1" else "0")
                .run()
    }

    // Data handling
    fun loadGame(gameId: String): Game? {
        return gamesRepository.select(gameId)
    }

    fun loadBadges(gameId: String): List<Badge> {
        return badgesRepository.select()
                .where(EqualsFilter(Badge.COLUMN_GAME_ID, gameId))
                .orderBy(OrderBy.create(Badge.COLUMN_PRIORITY, Order.ASC))
                .all()
    }

    /**
     * Only badges that are still locked and have the app event trigger are returned, lowest
     * priority value first.
     */
    fun loadBadgesForEventTrigger(): List<Badge> {
        return badgesRepository.select().where(
            AndFilter(
                EqualsFilter(Badge.COLUMN_IS_UNLOCKED, "0"),
                EqualsFilter(Badge.COLUMN_TRIGGER, Badge.TRIGGER_APP_EVENT)
            )
        )
            .orderBy(OrderBy.create(Badge.COLUMN_PRIORITY, Order.ASC)).all()
    }

    fun getBadgeById(badgeId: String): Badge? {
        return badgesRepository.findById(badgeId)
    }

    fun getLocallyUnlockedBadgeIds(): List<Int> {
        return badgesRepository.getLocallyUnlockedBadgeIds()
    }



    /**
     * The identity, festival and edition are read on the calling thread before the IO coroutine
     * starts. The callback runs on the main thread with true on success, or false on any
     * exception, such as a null body failing the !! or a non-numeric gameId failing toInt.
     */
    fun unlockBadgeViaAPI(
        gameId: String?,
        queryMap: HashMap<String, String> = hashMapOf(),
        callback: ((Boolean) -> Unit)?
    ) {
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val currentIdentity = IdentityProviderManager.instance.currentIdentity
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response =
                    badgeService.unlockBadge(
                        userToken = currentIdentity?.idToken,
                        accessToken = currentIdentity?.accessToken,
                        idToken = currentIdentity?.idToken,
                        appUserId = CoreApp.from(context).generatedUUID,
                        accountId = currentIdentity?.id,
                        email = currentIdentity?.email,
                        firstName = currentIdentity?.firstName,
                        lastName = currentIdentity?.lastName,
                        festivalRouteIdentifier = festival,
                        editionRouteIdentifier = edition,
                        gameId = gameId?.toInt(),
                        query = queryMap
                    ).execute().body()!!

                val unlockedBadge = gameId?.let { response.toBadge(it) }
                unlockedBadge?.isUnlocked = true
                badgesRepository.addOrReplace(unlockedBadge)

                // checking if game completed already then don't unlock game completion id again
                if (unlockedBadge?.trigger != Badge.TRIGGER_GAME_COMPLETED) {
                    unlockCompletionBadge(gameId!!)
                }

                // Only app event and game completed triggers broadcast here. A badge with any
                // other trigger is saved but announces nothing.
                when (unlockedBadge?.trigger) {
                    Badge.TRIGGER_APP_EVENT -> {
                        sendBroadCastForUnlockingGame(unlockedBadge?.id.toString())
                    }

                    Badge.TRIGGER_GAME_COMPLETED -> {
                        sendBroadCastForUnlockingGame(unlockedBadge?.id.toString())
                    }
                }

                // Posting to the main looper moves the callback off the IO thread the coroutine
                // runs on.
                Handler(Looper.getMainLooper()).post {
                    callback?.invoke(true)
                }
            } catch (exception: Exception) {
                ServiceProvider.get(CrashLoggingService::class.java).logException(exception)
                Handler(Looper.getMainLooper()).post {
                    callback?.invoke(false)
                }

            }
        }
    }


    fun unlockCompletionBadge(gameId: String) {
        // When this is called from unlockBadgeViaAPI, it runs on the IO thread. A null result
        // means there is nothing to unlock.
        val completionBadgeToUnlock = badgesRepository.getCompletionBadgeToUnlock(gameId)

        completionBadgeToUnlock?.let { badgeToUnlock ->
            unlockBadge(badge = badgeToUnlock)
        }
    }

    fun unlockBadge(badge: Badge) {
        // A badge that needs validation goes to the server with its id as the "id" query value,
        // and the empty callback drops the result. Otherwise the local flag is set and the
        // broadcast goes out at once.
        if (badge.requiresValidation) {
            unlockBadgeViaAPI(
                badge.gameId,
                hashMapOf(Pair("id", badge.id.toString())),
            ) {
            }
        } else {
            updateBadgeState(badge.id.toString(), true)
            sendBroadCastForUnlockingGame(badge.id.toString())
        }
    }

    private fun sendBroadCastForUnlockingGame(badgeId: String) {
        val intent = Intent()
            .setAction(ACTION_GAME_UPDATED)
        // The badge id is sent as a string extra under "badge_id".
        intent.putExtra("badge_id", badgeId)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {

        /**
         * Sync completion and badge unlocks both use this one action, and only the badge_id extra
         * tells them apart.
         */
        const val ACTION_GAME_UPDATED = "GamesDataProvider.gameUpdated"

    }


}
