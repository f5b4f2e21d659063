/*
 * Declares PkgListener as a Listener specialised to Event, with no added members.
 */
package support

import event.Event
import listener.Listener

interface PkgListener : Listener<Event>
