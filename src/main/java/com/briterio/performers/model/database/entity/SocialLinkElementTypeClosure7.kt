/*
 * Wraps SocialLinkUtil.openTikTokProfile as a two-argument function object, so a Function2 holder
 * can open a TikTok profile from a Context and a string.
 */
package com.briterio.performers.model.database.entity

import android.content.Context

import com.briterio.base.util.SocialLinkUtil

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments record arity 2, the owning util class, and the target's signature of
 * Context and String returning boolean.
 */
internal class SocialLinkElementTypeClosure7(receiver: Any?) :
    FunctionReferenceImpl(
        2, receiver, SocialLinkUtil::class.java, "openTikTokProfile",
        "openTikTokProfile(Landroid/content/Context;Ljava/lang/String;)Z",
        0
    ),
    Function2<Context, String, Any?> {

    /**
     * Returns the util's Boolean as is.
     */
    override fun invoke(p0: Context, p1: String): Boolean {
        return SocialLinkUtil.openTikTokProfile(p0, p1)
    }

}
