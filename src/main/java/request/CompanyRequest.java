package request;

/**
 * The request of a wake scene's host.
 */
public class CompanyRequest {

    /** What the host hands a wake scene when it enters it. */
    public static class HomeCompanyInfo {
    }
}
