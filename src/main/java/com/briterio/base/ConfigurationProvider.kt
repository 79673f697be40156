/*
 * Picks the lineup layout settings for the app: listed festivals get a two-column grid at default
 * height, otherwise the current edition's route identifier selects the compact list preset or the
 * defaults.
 */
package com.briterio.base

import com.briterio.base.model.api.Api
import com.briterio.base.model.provider.DataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider

public class ConfigurationProvider : DataProvider() {
	private val editionDataProvider: EditionDataProvider by lazy {
		DataProviders.from(context).get(EditionDataProvider::class.java)
	}
	private val defaultConfig = Configuration()
	private val esns2020conference by lazy {
		Configuration(
			lineupItemHeight = LineupItemHeight.Small,
			exploreLineupItemHeight = LineupItemHeight.Small,
			lineupStyle = LineupItemStyle.List,
			exploreLineupStyle = LineupItemStyle.List
		)
	}
	private val noHeadlinesConfig by lazy {
		Configuration(
			lineupItemHeight = LineupItemHeight.Default,
			exploreLineupItemHeight = LineupItemHeight.Default,
			lineupStyle = LineupItemStyle.Grid(2),
			exploreLineupStyle = LineupItemStyle.Grid(2),
		)
	}

	/**
	 * Recomputed on every read, so it follows the festival and edition current at call time, while
	 * the presets themselves are built once and reused.
	 */
	val configuration: Configuration
		get() = when (Api.festival(context)) {
			"jazzsaalfelden",
			"sunrisefestival",
			"gentsefeesten",
			"northseajazzcuracao",
			"theqontinent",
			"northseajazz",
			-> noHeadlinesConfig
			else -> {
				val edition = editionDataProvider.edition
				// A null edition or any other route identifier falls back to defaultConfig.
				when (edition?.route_identifier) {
					"esns2020conference" -> esns2020conference
					else -> defaultConfig
				}
			}
		}
}
