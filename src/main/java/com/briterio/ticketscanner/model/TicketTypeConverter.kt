/*
 * Translates between the API's lower-case code type strings, TicketType values and ZXing
 * BarcodeFormat values. fromApiType parses the API string, asApiType writes it back, and
 * asBarcodeFormat picks the matching ZXing format.
 */
package com.briterio.ticketscanner.model

import com.briterio.ticket.TicketType
import com.google.zxing.BarcodeFormat

object TicketTypeConverter {
    /**
     * Matches exact strings only, so "QR" or any unknown type gives null, and callers must handle
     * that null.
     */
    fun fromApiType(type: String): TicketType? {
        // Both "qr" and "qrcode" map to QR_CODE, but asApiType writes "qr", so "qrcode" comes back
        // as "qr" after a round trip.
        return when (type) {
            "aztec" -> TicketType.AZTEC
            "codabar" -> TicketType.CODABAR
            "code39" -> TicketType.CODE_39
            "code93" -> TicketType.CODE_93
            "code128" -> TicketType.CODE_128
            "custom" -> TicketType.CUSTOM
            "datamatrix" -> TicketType.DATA_MATRIX
            "ean8" -> TicketType.EAN_8
            "ean13" -> TicketType.EAN_13
            "itf" -> TicketType.ITF
            "maxicode" -> TicketType.MAXICODE
            "pdf417" -> TicketType.PDF_417
            "qr", "qrcode" -> TicketType.QR_CODE
            "rss14" -> TicketType.RSS_14
            "rssexpanded" -> TicketType.RSS_EXPANDED
            "upca" -> TicketType.UPC_A
            "upce" -> TicketType.UPC_E
            "upceanextension" -> TicketType.UPC_EAN_EXTENSION
            else -> null
        }
    }

}

/**
 * Returns null only for CUSTOM, which has no ZXing format; every other type maps to the
 * BarcodeFormat of the same name.
 */
fun TicketType.asBarcodeFormat(): BarcodeFormat? {
    // There is no else branch, so a new TicketType value won't compile until it gets a case here.
    return when (this) {
        TicketType.AZTEC -> BarcodeFormat.AZTEC
        TicketType.CODABAR -> BarcodeFormat.CODABAR
        TicketType.CODE_39 -> BarcodeFormat.CODE_39
        TicketType.CODE_93 -> BarcodeFormat.CODE_93
        TicketType.CODE_128 -> BarcodeFormat.CODE_128
        TicketType.CUSTOM -> null
        TicketType.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
        TicketType.EAN_8 -> BarcodeFormat.EAN_8
        TicketType.EAN_13 -> BarcodeFormat.EAN_13
        TicketType.ITF -> BarcodeFormat.ITF
        TicketType.MAXICODE -> BarcodeFormat.MAXICODE
        TicketType.PDF_417 -> BarcodeFormat.PDF_417
        TicketType.QR_CODE -> BarcodeFormat.QR_CODE
        TicketType.RSS_14 -> BarcodeFormat.RSS_14
        TicketType.RSS_EXPANDED -> BarcodeFormat.RSS_EXPANDED
        TicketType.UPC_A -> BarcodeFormat.UPC_A
        TicketType.UPC_E -> BarcodeFormat.UPC_E
        TicketType.UPC_EAN_EXTENSION -> BarcodeFormat.UPC_EAN_EXTENSION
    }
}

/**
 * Gives a string that fromApiType accepts for each type, so fromApiType(t.asApiType()) returns t
 * for every value.
 */
fun TicketType.asApiType(): String {
    return when (this) {
        TicketType.AZTEC -> "aztec"
        TicketType.CODABAR -> "codabar"
        TicketType.CODE_39 -> "code39"
        TicketType.CODE_93 -> "code93"
        TicketType.CODE_128 -> "code128"
        TicketType.CUSTOM -> "custom"
        TicketType.DATA_MATRIX -> "datamatrix"
        TicketType.EAN_8 -> "ean8"
        TicketType.EAN_13 -> "ean13"
        TicketType.ITF -> "itf"
        TicketType.MAXICODE -> "maxicode"
        TicketType.PDF_417 -> "pdf417"
        TicketType.QR_CODE -> "qr"
        TicketType.RSS_14 -> "rss14"
        TicketType.RSS_EXPANDED -> "rssexpanded"
        TicketType.UPC_A -> "upca"
        TicketType.UPC_E -> "upce"
        TicketType.UPC_EAN_EXTENSION -> "upceanextension"
    }
}
