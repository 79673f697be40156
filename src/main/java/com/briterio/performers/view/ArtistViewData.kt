/*
 * Sealed base type, so a when over its subclasses can be exhaustive.
 */
package com.briterio.performers.view

sealed class ArtistViewData
