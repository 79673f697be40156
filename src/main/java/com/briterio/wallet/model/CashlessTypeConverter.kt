/*
 * Extension that maps each TicketType to the lowercase string code used by the API;
 * TicketTypeConverter.fromApiType does the reverse lookup.
 */
package com.briterio.wallet.model

import com.briterio.ticket.TicketType

fun TicketType.asApiType() = when (this) {
    TicketType.AZTEC -> "aztec"
    TicketType.CODABAR -> "codabar"
    TicketType.CODE_39 -> "code39"
    TicketType.CODE_93 -> "code93"
    TicketType.CODE_128 -> "code128"
    TicketType.DATA_MATRIX -> "datamatrix"
    TicketType.EAN_8 -> "ean8"
    TicketType.EAN_13 -> "ean13"
    TicketType.ITF -> "itf"
    TicketType.MAXICODE -> "maxicode"
    TicketType.PDF_417 -> "pdf417"
    // QR_CODE is written as "qr", although fromApiType also accepts "qrcode" when reading.
    TicketType.QR_CODE -> "qr"
    TicketType.RSS_14 -> "rss14"
    TicketType.RSS_EXPANDED -> "rssexpanded"
    TicketType.UPC_A -> "upca"
    TicketType.UPC_E -> "upce"
    TicketType.UPC_EAN_EXTENSION -> "upceanextension"
    TicketType.CUSTOM -> "custom"
}
