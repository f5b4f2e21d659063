package com.didi.sdk.business.core.modesettings.model

/**
 * Destination level options of the mode settings.
 */
class RealItems {
    /** One level: its title, description and whether it is the selected one (1) or not (0). */
    class IsDirect(var title: String? = null, var desc: String? = null, var selected: Int = 0)
}
