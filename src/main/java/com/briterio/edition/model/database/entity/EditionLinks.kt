/*
 * Plain holder for an edition's optional link and social account identifiers, all nullable.
 */
package com.briterio.edition.model.database.entity

class EditionLinks(
    var website: String? = null,
    var facebook_page_id: String? = null,
    var twitter_user: String? = null,
    var instagram_user: String? = null,
    var youtube_channell_id: String? = null
)
