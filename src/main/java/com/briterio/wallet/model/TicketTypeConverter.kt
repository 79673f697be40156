/*
 * Turns an API barcode type string back into a TicketType, the inverse of asApiType.
 */
package com.briterio.wallet.model

import com.briterio.ticket.TicketType

object TicketTypeConverter {

    /**
     * Matching is exact and case-sensitive, so "QR" or an unknown code returns null. Both "qr" and
     * "qrcode" give QR_CODE, and writing that type back always yields "qr".
     */
    fun fromApiType(type: String): TicketType? = when (type) {
        "aztec" -> TicketType.AZTEC
        "codabar" -> TicketType.CODABAR
        "code39" -> TicketType.CODE_39
        "code93" -> TicketType.CODE_93
        "code128" -> TicketType.CODE_128
        "datamatrix" -> TicketType.DATA_MATRIX
        "ean8" -> TicketType.EAN_8
        "ean13" -> TicketType.EAN_13
        "itf" -> TicketType.ITF
        "maxicode" -> TicketType.MAXICODE
        "pdf417" -> TicketType.PDF_417
        "qr" -> TicketType.QR_CODE
        "qrcode" -> TicketType.QR_CODE
        "rss14" -> TicketType.RSS_14
        "rssexpanded" -> TicketType.RSS_EXPANDED
        "upca" -> TicketType.UPC_A
        "upce" -> TicketType.UPC_E
        "upceanextension" -> TicketType.UPC_EAN_EXTENSION
        "custom" -> TicketType.CUSTOM
        else -> null
    }

}
