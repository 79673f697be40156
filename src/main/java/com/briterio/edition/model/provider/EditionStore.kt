/*
 * Keeps the edition tree as JSON in the given storage, together with the id of the chosen edition,
 * and resolves that id back to an edition. editionData has to be written before selectedEdition or
 * shouldSelectEdition can return anything other than null or false, because both read through it.
 * Reading shouldSelectEdition can itself pick an edition: it writes selectedEditionId and calls
 * DatabaseStorage.select.
 */
package com.briterio.edition.model.provider

import android.content.Context
import com.briterio.base.CoreApp
import com.briterio.base.model.api.Api
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.core.Key
import com.briterio.core.Prefs
import com.briterio.core.PrefsStorage
import com.briterio.core.Storage
import com.briterio.edition.model.database.entity.Edition
import com.google.gson.Gson

/**
 * Sentinel id that the selectedEdition getter resolves to the root edition; it is also the stored
 * default for the selected id.
 */
private const val DEFAULT_EDITION = "default"

class EditionStore @JvmOverloads constructor(private val context: Context, storage: Storage = PrefsStorage(context)) {

    private val gson: Gson by lazy { Api.getGson() }

    /**
     * The setter is private, so writes go through editionData, which sorts the dates before
     * storing.
     */
    var rawEditionData: String? by Prefs(storage, Key.EDITION_DATA)
        private set

    var selectedEditionId: String? by Prefs(storage, Key.SELECTED_EDITION, DEFAULT_EDITION)

    var editionData: Edition?
        get() = rawEditionData?.let {
            // The JSON is parsed again on every read, so each get returns a new Edition instance.
            gson.fromJson(it, Edition::class.java)
        }
        set(value) {
            // Stores a copy with the dates of the edition and of each child sorted by start date
            val edition = value?.copy(
                dates = value.dates?.sortedBy { it.start_date },
                children = value.children?.map { child -> child.copy(dates = child.dates?.sortedBy { it.start_date }) }
            )
            rawEditionData = gson.toJson(edition)
        }

    var selectedEdition: Edition?
        get() {
            // Local copies mean the stored id is read once and the JSON is parsed once for all
            // checks below.
            val selectedEditionId = selectedEditionId
            val rootEdition = editionData

            // Get single edition or the root edition.
            if (selectedEditionId == null ||
                selectedEditionId == rootEdition?.route_identifier.toString() ||
                selectedEditionId == DEFAULT_EDITION
            ) {
                return rootEdition
            }

            // Example: with id "12" and a root whose id is 5, this returns the first child whose
            // route_identifier prints as "12", or null if no child matches.
            return rootEdition
                ?.children
                ?.firstOrNull { it.route_identifier.toString() == selectedEditionId }
        }
        set(value) {
            // A null value stores a null id, which the getter resolves to the root edition.
            this.selectedEditionId = value?.let { it.route_identifier.toString() }
        }

    val shouldSelectEdition: Boolean
        get() {
            val rootEdition = this.editionData
            // A null or empty list means there is nothing to choose.
            val activeEditions = rootEdition?.getActiveChildren(context)

            return if (activeEditions.isNullOrEmpty()) {
                false
            } else if (activeEditions.size == 1) {
                // If there is only one active edition: force this to be selected
                selectedEditionId = activeEditions.first().route_identifier
                // selectedEdition resolves the id just stored; the !! throws if it matches no
                // child of the root.
                DatabaseStorage.select(this.selectedEdition!!, CoreApp.from(context).currentLocale)
                false

            } else if (selectedEditionId == null || selectedEditionId == rootEdition?.route_identifier
                || activeEditions.none {
                    // selectedEdition is null when the id matches no child, so none returns true
                    // and the selection is made again.
                    it.route_identifier == selectedEdition?.route_identifier } ) {
                
                if (rootEdition?.children?.any { it.is_default_child == true } == true) {
                    // If several children are flagged as default, the first one wins.
                    this.selectedEditionId = rootEdition.children!!.first { it.is_default_child == true }.route_identifier
                    DatabaseStorage.select(this.selectedEdition!!, CoreApp.from(context).currentLocale)
                    false
                } else
                    true
            } else {
                // The current selection is one of the active editions, so it is kept.
                false
            }
        }
}
