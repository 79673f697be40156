/*
 * Storage keys; Prefs reads and writes each entry under its value string.
 */
package com.briterio.core

enum class Key(val value: String) {
    EDITION_DATA("edition_data"),
    SELECTED_EDITION("selected_edition")
}
