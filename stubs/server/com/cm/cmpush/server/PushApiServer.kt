package com.cm.cmpush.server

import com.briterio.server.Loopback
import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * Stand-in for CM's push API (com.cm.cmpush's backend), on 127.0.0.1: keeps the installations of the
 * [applicationKeys] it knows, the status reports they send and the messages queued for them, which the
 * poll call serves until their delivery is reported. Installations get the poll settings [pollInterval] (s) / [pollDays].
 * It listens on [port] (the app's setting), or on a free port.
 */
class PushApiServer(private val applicationKeys: Set<String>, private val pollInterval: Long, private val pollDays: Int,
                    port: Int = 0) : AutoCloseable {
    private class Installation(val applicationKey: String, var data: JSONObject) {
        val pending = mutableListOf<JSONObject>()
        val reports = mutableListOf<JSONObject>()
    }

    private val installations = LinkedHashMap<String, Installation>()
    private val server = Loopback.bind(port)

    /** The address to give the app as its push API */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    @Synchronized fun installationIds(): List<String> = installations.keys.toList()

    @Synchronized fun installation(id: String): JSONObject? = installations[id]?.data

    @Synchronized fun reports(id: String): List<JSONObject> = installations.getValue(id).reports.toList()

    @Synchronized fun pendingMessages(id: String): List<JSONObject> = installations.getValue(id).pending.toList()

    /** Queues a message for the installation [id], as the API does when it sends one */
    @Synchronized fun queueMessage(id: String, message: Map<String, String>) {
        installations.getValue(id).pending.add(JSONObject(message))
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.use { it.readBytes().decodeToString() }
        val path = exchange.requestURI.path.trim('/').split('/')
        val (status, answer) = synchronized(this) {
            try {
                route(exchange.requestMethod, path, body)
            } catch (e: JSONException) {
                400 to error("unreadable body: ${e.message}")
            }
        }
        val bytes = answer.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: List<String>, body: String): Pair<Int, String> = when {
        method == "POST" && path.size == 3 && path[0] == "applications" && path[2] == "installations" ->
            register(path[1], JSONObject(body))
        method == "PUT" && path.size == 4 && path[0] == "applications" && path[2] == "installations" ->
            update(path[1], path[3], JSONObject(body))
        method == "POST" && path.size == 2 && path[0] == "status" -> status(path[1], JSONObject(body))
        method == "GET" && path.size == 2 && path[0] == "pendingmessages" -> pending(path[1])
        else -> 404 to error("no such resource: $method /${path.joinToString("/")}")
    }

    private fun register(key: String, data: JSONObject): Pair<Int, String> {
        if (key !in applicationKeys) return 401 to error("unknown application key")
        if (!data.has("pushToken")) return 400 to error("pushToken missing")
        val id = UUID.randomUUID().toString()
        installations[id] = Installation(key, data)
        return 201 to answer(id)
    }

    private fun update(key: String, id: String, data: JSONObject): Pair<Int, String> {
        if (key !in applicationKeys) return 401 to error("unknown application key")
        val installation = installations[id]?.takeIf { it.applicationKey == key } ?: return 404 to error("unknown installation")
        installation.data = data
        return 200 to answer(id)
    }

    private fun status(id: String, report: JSONObject): Pair<Int, String> {
        val installation = installations[id] ?: return 404 to error("unknown installation")
        installation.reports.add(report)
        report.optJSONObject("receipt")?.takeIf { it.getString("status") == "Delivered" }?.let { receipt ->
            installation.pending.removeAll { it.optString("messageId") == receipt.getString("messageId") }
        }
        return 200 to JSONObject().put("reports", installation.reports.size).toString()
    }

    private fun pending(id: String): Pair<Int, String> {
        val installation = installations[id] ?: return 404 to error("unknown installation")
        return 200 to JSONArray(installation.pending).toString()
    }

    private fun answer(id: String) = JSONObject(installations.getValue(id).data.toString())
        .put("installationId", id)
        .put("poll_interval", pollInterval)
        .put("poll_days", pollDays)
        .toString()

    private fun error(message: String) = JSONObject().put("error", message).toString()
}
