package a7;

/**
 * Callback of a suggestion query that delivers a result of type T.
 */
public interface HomeCompanyInfo<T> {
}
