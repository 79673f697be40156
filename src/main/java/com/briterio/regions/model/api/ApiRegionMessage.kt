/*
 * Title, body, link and frequency string for a region enter or exit message. All of them are
 * nullable.
 */
package com.briterio.regions.model.api

import com.briterio.edition.model.database.entity.ItemLink

data class ApiRegionMessage(val frequency: String?,
                            val title: String?,
                            val body: String?,
                            val link: ItemLink?)
