/*
 * One text with the language it is written in.
 */
package com.belbebex.mobileconsents

data class TextTranslation(
    val language: String,
    val text: String
)
