/*
 * A singleton holding one resolver lambda that returns null for every fragment and is shared by
 * all callers.
 */
package pageid;

/**
 * The page-id service of the shared pages. None of them is a fragment in this build, so its
 * resolver knows none.
 */
public final class PageIdService {

    private static final PageIdService INSTANCE = new PageIdService();

    private final PageIdResolver pageIdResolver = fragment -> null;

    public static PageIdService getInstance() {
        return INSTANCE;
    }

    public PageIdResolver getPageIdResolver() {
        return pageIdResolver;
    }
}
