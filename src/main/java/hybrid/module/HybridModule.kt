/*
 * Provides the one HybridModule Component, reachable from Java as a static INSTANCE getter.
 */
package hybrid.module

import annotations.ApiEntry
import module.Component

class HybridModule private constructor() : Component {

    companion object {
        @ApiEntry
        @JvmStatic
        val INSTANCE: HybridModule = HybridModule()
    }
}
