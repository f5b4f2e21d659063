package model;

/**
 * What a download request carries about the file it fetches.
 */
public class HomeCompanyInfo {
}
