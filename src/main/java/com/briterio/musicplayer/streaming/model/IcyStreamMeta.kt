package com.briterio.musicplayer.streaming.model

import java.io.IOException
import java.net.URL
import java.util.HashMap
import java.util.regex.Pattern

class IcyStreamMeta {

    var artist: String? = null
        private set

    var title: String? = null
        private set

    var streamURL: URL? = null
        set(url) {
            field = url
            isError = false
        }

    private var isError = false

    /**
     * Get artist and title joined by " - ", or null if neither is known
     */
    fun getArtistAndTitle(): String? {
        return listOfNotNull(artist, title).takeIf { it.isNotEmpty() }?.let { it.joinToString(if (it.size >= 1) " - " else "") }
    }

    @Throws(IOException::class)
    fun refreshMeta() {
        retrieveMetadata()
    }

    @Throws(IOException::class)
    private fun retrieveMetadata() {

        // Get the connection if we have a url object
        val con = streamURL?.openConnection() ?: return


        // Set HTTP request headers
        con.apply {
            setRequestProperty("Icy-MetaData", "1");
            setRequestProperty("Connection", "close");
            setRequestProperty("Accept", null);
            connect()
        }

        // Get the response headers
        val headers = con.headerFields

        // Get the stream
        val stream = con.inputStream

        // If headers containingRadio station meta-data
        // Get the meta-data interval (stream data in bytes between metadata bytes in stream)
        val metaDataInterval = if (headers.containsKey("icy-metaint")) {
            // A value that isn't a number throws NumberFormatException; an empty header list
            // returns without setting isError.
            headers["icy-metaint"]?.getOrNull(0)?.toInt() ?: return
        } else {
            0
        }

        // If interval is 0 then cannot parse metadata
        if (metaDataInterval == 0) {
            // Stays set until a new streamURL is assigned.
            isError = true
            return
        }

        // Buffer for reading character data from stream
        val inBuffer = StringBuilder()
        // 4080 is 255 * 16, the largest length one byte can give, so reading continues until the
        // real length byte arrives.
        var metaDataLength = 4080
        var readCount = 0

        // Read the stream
        while (true) {
            // Read 1 byte from stream
            // Cast to char and append to ByteBuffer
            val iByte = stream.read()
            if (iByte == -1) {
                break
            }

            // Increment read count
            readCount++

            // If the read count is one greater than the metadata interval, then
            // this is the metadata length byte. Multiply by 16 to get total metadata length
            if (readCount == metaDataInterval + 1) {
                // The byte after the first audio block gives the metadata length in 16-byte units,
                // e.g. 2 means 32 bytes and 0 means no metadata this block.
                metaDataLength = iByte * 16
            }

            // If the read count is greater than the metadata interval + 1, this
            // is the meta data
            if (readCount > metaDataInterval + 1 && readCount < metaDataInterval + metaDataLength) {
                // Zero bytes are padding after the text and are dropped.
                if (iByte != 0) {
                    // Each byte becomes one char in U+0000–U+00FF, so multi-byte UTF-8 titles come
                    // out as several characters.
                    inBuffer.append(iByte.toChar())
                }
            }

            // If we have read past the metadata then stop reading. Note that we may
            // not have fully read the metadata
            if (readCount > metaDataInterval + metaDataLength) {
                break
            }
        }

        // Close input stream
        stream.close()

        // Bytebuffer now contains the stream meta-data.
        // It is in the form:
        // StreamTitle='ASIA - Sole Survivor';StreamUrl='http://www.181.fm/asxtralisteninglinks.php?file=musicon181_asixsole';
        val metaString = inBuffer.toString()

        // Get the stream artist and title and set them
        parseArtistsAndTitle(parseMetadata(metaString))?.also {
            // Only runs with a non-empty StreamTitle; otherwise earlier values stay.
            artist = it.first.trim()
            title = it.second.trim()
        }
    }

    companion object {

        /**
         * Splits the StreamTitle value at its first dash into artist and title.
         */
        private fun parseArtistsAndTitle(metadata: Map<String, String>): Pair<String, String>? {
            return if (!metadata.containsKey("StreamTitle")) null else metadata["StreamTitle"]
                ?.let { if (it.isNotEmpty()) it else null }?.let { streamTitle ->
                    if (streamTitle.contains("-")) {
                        // Splits at the first dash only, so "A-B - C" gives artist "A" and title
                        // "B - C".
                        val dashIndex = streamTitle.indexOf("-")
                        (streamTitle.substring(0, dashIndex) to streamTitle.substring(dashIndex + 1))
                    } else {
                        // With no dash the whole title is the artist; the title becomes "", so
                        // getArtistAndTitle yields "Artist - ".
                        streamTitle to ""
                    }
                }
        }


        /**
         * Parse metadata from stream.
         *
         * @param metaString The stream metadata string
         * @return A Map with keys representing the metadata item name, and values
         * representing the metadata value
         */
        private fun parseMetadata(metaString: String): Map<String, String> {
            val metaData: MutableMap<String, String> = HashMap()
            val metaParts =
                metaString.split(";").toTypedArray()
            // Each part must be a quoted value; values holding ';' or a quote are split apart and
            // dropped.
            val p = Pattern.compile("^([a-zA-Z]+)=\\'([^\\']*)\\'$")
            for (part in metaParts) {
                val m = p.matcher(part)
                if (m.find()) {
                    val key = m.group(1)
                    val value = m.group(2)
                    metaData[key] = value
                }
            }
            return metaData
        }

    }

}
