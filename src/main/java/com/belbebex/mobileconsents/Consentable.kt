package com.belbebex.mobileconsents

/** Implemented by the application that provides the consent SDK; the members are those of [ConentableForJava]. */
interface Consentable : ConentableForJava
