/*
 * Converts a parsed translation to the TextTranslation domain type, copying language and text.
 */
package com.belbebex.mobileconsents.networking.response

import com.belbebex.mobileconsents.TextTranslation

internal fun TextTranslationResponse.toDomain(): TextTranslation {
    return TextTranslation(language = language, text = text)
}
