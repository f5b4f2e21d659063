/*
 * Adapts the LoggerApi interface onto SlaveLogger's print methods, with each override making
 * exactly one call and returning whatever that call returns. Methods without a tag parameter pass
 * the literal "default" as the tag, while tagged ones pass the caller's tag through unchanged,
 * null included. Variants without a Throwable pass null as the third argument. The level word in
 * an override's name does not decide which print method it reaches, because each method has its
 * own fixed target, so check the called method rather than the name before changing one.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Logger that forwards every call to [SlaveLogger], using the tag "default" when no tag is given.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultTagLogger : SlaveLogger(), LoggerApi {
    /**
     * The tag goes through as given, with no fallback to "default" when it is null, unlike the
     * overloads that take no tag.
     */
    override fun debugTagged(tag: String?, msg: String?) = super.printDebug(tag, msg, null)

    /**
     * This reaches printLog rather than printWarn; printWarn is reached only through the two
     * warnDefaultAlt overloads and warnTaggedAlt.
     */
    override fun warnDefault(msg: String?) = super.printLog("default", msg, null)

    override fun debugDefault(msg: String?) = super.printDebug("default", msg, null)

    override fun infoTagged(tag: String?, msg: String?) = super.printInfo(tag, msg, null)

    override fun verboseDefaultThrowable(msg: String?, t: Throwable?) = super.printVerbose("default", msg, t)

    /**
     * Both d overloads route to printDebugAlt, while debugDefault and debugTagged use printDebug,
     * so switching between these families changes which print method runs.
     */
    override fun d(msg: String?) = super.printDebugAlt("default", msg, null)

    override fun e(msg: String?) = super.printError("default", msg, null)

    override fun fatalDefault(msg: String?) = super.printFatal("default", msg, null)

    override fun warnDefaultThrowable(msg: String?, t: Throwable?) = super.printLevelA("default", msg, t)

    override fun infoDefaultThrowable(msg: String?, t: Throwable?) = super.printInfo("default", msg, t)

    override fun warnDefaultAlt(msg: String?) = super.printWarn("default", msg, null)

    /**
     * errorTagged, errorDefault and errorDefaultThrowableAlt all reach printLogX and differ only
     * in the tag and throwable they pass.
     */
    override fun errorTagged(tag: String?, msg: String?) = super.printLogX(tag, msg, null)

    override fun verboseDefaultBeta(msg: String?) = super.printWarnAlt("default", msg, null)

    override fun infoDefault(msg: String?) = super.printLogW("default", msg, null)

    override fun infoDefaultThrowableBeta(msg: String?, t: Throwable?) = super.printLevelG("default", msg, t)

    override fun fatalTaggedAlt(tag: String?, msg: String?) = super.printLogY(tag, msg, null)

    override fun fatalTaggedDefault(msg: String?) = super.printLogZ("default", msg, null)

    override fun logKDefault(msg: String?) = super.printLogQ("default", msg, null)

    override fun errorDefault(msg: String?) = super.printLogX("default", msg, null)

    override fun errorDefaultThrowable(msg: String?, t: Throwable?) = super.printError("default", msg, t)

    override fun fatalDefaultThrowable(msg: String?, t: Throwable?) = super.printFatal("default", msg, t)

    override fun errorDefaultThrowableAlt(msg: String?, t: Throwable?) = super.printLogX("default", msg, t)

    override fun verboseDefaultMessage(msg: String?) = super.printVerbose("default", msg, null)

    override fun warnTagged(tag: String?, msg: String?) = super.printLogW(tag, msg, null)

    override fun verboseDefault(msg: String?) = super.printLevelA("default", msg, null)

    override fun fatalTagged(tag: String?, msg: String?) = super.printFatal(tag, msg, null)

    override fun infoDefaultAlt(msg: String?) = super.printInfo("default", msg, null)

    override fun warnDefaultThrowableAlt(msg: String?, t: Throwable?) = super.printLogW("default", msg, t)

    override fun errorThrowable(msg: String?, t: Throwable?) = super.printLogR("default", msg, t)

    /**
     * This overload differs from the one-argument warnDefaultAlt only by forwarding t instead of
     * null, and both call printWarn.
     */
    override fun warnDefaultAlt(msg: String?, t: Throwable?) = super.printWarn("default", msg, t)

    override fun fatalDefaultMessage(msg: String?) = super.printLogS("default", msg, null)

    override fun logQTagged(tag: String?, msg: String?) = super.printLogQ(tag, msg, null)

    override fun logSTagged(tag: String?, msg: String?) = super.printLevelA(tag, msg, null)

    override fun logRTagged(tag: String?, msg: String?) = super.printLogS(tag, msg, null)

    override fun debugDefaultThrowable(msg: String?, t: Throwable?) = super.printDebugAlt("default", msg, t)

    override fun debugDefaultThrowableAlt(msg: String?, t: Throwable?) = super.printLogZ("default", msg, t)

    override fun debugTaggedAlt(tag: String?, msg: String?) = super.printLogZ(tag, msg, null)

    override fun infoDefaultBeta(msg: String?) = super.printLevelG("default", msg, null)

    override fun verboseDefaultThrowableAlt(msg: String?, t: Throwable?) = super.printLogQ("default", msg, t)

    override fun fatalDefaultAlt(msg: String?) = super.printLogY("default", msg, null)

    override fun logVTagged(tag: String?, msg: String?) = super.printLevelG(tag, msg, null)

    override fun fatalDefaultThrowableAlt(msg: String?, t: Throwable?) = super.printLogY("default", msg, t)

    override fun verboseDefaultThrowableBeta(msg: String?, t: Throwable?) = super.printWarnAlt("default", msg, t)

    override fun verboseDefaultFirst(msg: String?) = super.printLogR("default", msg, null)

    override fun warnTaggedAlt(tag: String?, msg: String?) = super.printWarn(tag, msg, null)

    /**
     * i routes to printVerbose and v to printLogR, so these short names do not share targets with
     * infoTagged, which uses printInfo, or verboseDefault, which uses printLevelA.
     */
    override fun i(tag: String?, msg: String?) = super.printVerbose(tag, msg, null)

    override fun logP0Tagged(tag: String?, msg: String?) = super.printLog(tag, msg, null)

    override fun logQThrowable(msg: String?, t: Throwable?) = super.printLog("default", msg, t)

    override fun v(tag: String?, msg: String?) = super.printLogR(tag, msg, null)

    override fun w(tag: String?, msg: String?) = super.printWarnAlt(tag, msg, null)

    /**
     * Despite its name, this calls printDebug, not the printLogX method that errorTagged and
     * errorDefault use.
     */
    override fun logXThrowable(msg: String?, t: Throwable?) = super.printDebug("default", msg, t)

    override fun d(tag: String?, msg: String?) = super.printDebugAlt(tag, msg, null)

    override fun e(tag: String?, msg: String?) = super.printError(tag, msg, null)

    /**
     * This is the throwable counterpart of fatalDefaultMessage, since both call printLogS with the
     * tag "default", as logRTagged does with a caller-supplied tag.
     */
    override fun infoDefaultThrowableGamma(msg: String?, t: Throwable?) = super.printLogS("default", msg, t)
}
