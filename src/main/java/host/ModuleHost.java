/*
 * Eager singleton that holds one PageIdResolver, created once, whose lambda returns null for every
 * fragment; getPageIdResolver always hands back that same object.
 */
package host;

import pageid.PageIdResolver;

/**
 * The host of the app's modules. No module page of its own is a fragment in this build, so its
 * resolver knows none.
 */
public final class ModuleHost {

    private static final ModuleHost INSTANCE = new ModuleHost();

    private final PageIdResolver pageIdResolver = fragment -> null;

    public static ModuleHost getInstance() {
        return INSTANCE;
    }

    public PageIdResolver getPageIdResolver() {
        return pageIdResolver;
    }
}
