package com.briterio.edition.model.database.entity

import android.content.Context
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.orm.type.ImageSet
import com.briterio.base.Modules
import com.google.gson.annotations.SerializedName

data class Edition(

	var name: String? = null,
	var year: String? = null,
	var start_date: String? = null,
	var end_date: String? = null,
	var time_zone: String? = null,
	var ar_enabled: Boolean = false,
	var partner_uri: String? = null,
	var static_map_bg_color: String? = null,
	var static_map_image: ImageSet? = null,
	var playlist_uri: String? = null,
	var dates: List<EditionDate>? = null,
	var children: List<Edition>? = null,
	var edition_alias: String? = null,
	var route_identifier: String? = null,
	var sns_topic_arn: String? = null,

	var has_profiles: Boolean = false,
	var has_segments: Boolean = false,

	var menu_items: List<EditionMenuItem>? = null,

	var more_header_image: ImageSet? = null,
	var more_header_link: ItemLink? = null,

	var custom_fields: Map<String, Any>? = null,

	var splash_image: ImageSet? = null,
	var feed_background_image: ImageSet? = null,
	var feed_hero_image: ImageSet? = null,
	var feed_background_color: String? = null,

	// Custom links
	var links: EditionLinks? = null,

	var priority: Int = 0,

	var app_icon: ImageSet? = null,

	@SerializedName("is_default")
	var is_default_child: Boolean? = false,
	var android_min_version: String? = null,
	var android_max_version: String? = null,
	var feed_action_1: String? = null,
	var feed_action_2: String? = null,

	@SerializedName("carousel_items")
	var carouselItems: List<EditionCarouselItem>? = null,
	@SerializedName("carousel_interval")
	var carouselInterval: Int? = null,

	@SerializedName("chatbot_link")
	var chatbotLink: ItemLink? = null,

	@SerializedName("tickets_linked_account")
	var syncTicketsForLinkedAccount: Boolean? = false,
	@SerializedName("tickets_manual_add")
	var allowTicketManualAdd: Boolean? = true,
	@SerializedName("tickets_scan_add")
	var allowTicketScanAdd: Boolean? = true,

	@SerializedName("cashless_linked_account")
	var syncWalletsForLinkedAccount: Boolean? = false,
	@SerializedName("cashless_manual_add")
	var allowWalletManualAdd: Boolean? = false,
	@SerializedName("cashless_scan_add")
	var allowWalletScanAdd: Boolean? = false

) {
	// Menu items whose module is not disabled
	@delegate:Transient
	val enabled_menu_items by lazy {
		menu_items?.filter { !Modules.moduleIsDisabled(it) } ?: emptyList()
	}

	enum class State {
		UNKNOWN,
		BEFORE,
		DURING,
		AFTER
	}

	val currentState: State
		get() {
			if (start_date != null && end_date != null) {

				val current = System.currentTimeMillis()

				val (start, end) = try {
					Pair(
						ISO8601Date.ISO8601.toCalendar(start_date!!),
						ISO8601Date.ISO8601.toCalendar(end_date!!)
					)
				} catch (ignored: Exception) {
					return State.UNKNOWN
				}

				return when {
					current < start.timeInMillis -> State.BEFORE
					end.timeInMillis < current -> State.AFTER
					else -> State.DURING
				}
			}

			return State.UNKNOWN
		}

	fun getActiveChildren(context: Context): List<Edition> {
		return children?.filter { child -> isCompatibleWithAppVersion(child, context) } ?: emptyList()
	}
}
