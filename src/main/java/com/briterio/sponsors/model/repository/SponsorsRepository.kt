package com.briterio.sponsors.model.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.query.filter.IFilter
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy

import com.briterio.base.model.database.DatabaseUtils
import com.briterio.sponsors.model.entity.Sponsors

/**
 * A null manager throws immediately, because of the !!.
 */
class SponsorsRepository(mgr: BaseDatabaseManager?) : BaseRepository<Sponsors>(mgr!!) {

    fun getOrderedSponsors(tagsFilter: String?, filterMode: String?): List<Sponsors> {
        val tagsQueryFilter = DatabaseUtils.getTagsFilter(tagsFilter, filterMode)

        // Lower priority values come first.
        val order = OrderBy.create("priority", Order.ASC)
        val sponsorsFilter = EqualsFilter("type", "sponsor")
        // The tag condition is only added when tagsFilter is non-null. Otherwise only the
        // "sponsor" type is matched.
        val filter: IFilter =
            if (tagsFilter == null) sponsorsFilter else AndFilter(sponsorsFilter, tagsQueryFilter)

        return select().where(filter).orderBy(order).all()
    }

    /**
     * Gets a sponsor banner
     *
     * @param bannerId      - the sponsor's item id
     * @param editionDateId - a possible dateId filter, null if not interested in filtering
     * @return - the banner, or null if it is missing, not a banner or not shown on that date
     */
    fun getSponsorBanner(bannerId: String, editionDateId: Int?): Sponsors? {
        val sponsors = select(bannerId)
        return when {
            sponsors == null -> null
            // Items that exist but are not of type "banner" are treated as missing.
            sponsors.type != "banner" -> null
            else -> when {
                editionDateId == null -> sponsors
                else -> when (sponsors.dateIds?.contains(editionDateId.toString()) ?: true) {
                    true -> sponsors
                    false -> null
                }
            }
        }
    }
}
