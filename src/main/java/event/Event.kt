package event

/** An event handed to listeners (see support.PkgListener). */
open class Event
