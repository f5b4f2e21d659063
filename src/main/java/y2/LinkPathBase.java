/*
 * Keeps five lists of link ids plus request identifiers and flattens the lists into a
 * comma-separated id string.
 */
package y2;

import java.util.ArrayList;

public class LinkPathBase {
    public ArrayList<Long> inLinkIds = new ArrayList<>();
    public ArrayList<Long> outLinkIds = new ArrayList<>();
    public ArrayList<Long> passLinkIds = new ArrayList<>();
    public ArrayList<Long> interInLinks = new ArrayList<>();
    public ArrayList<Long> confusingInterInLinks = new ArrayList<>();
    /**
     * key, uid and clientVersion take no part in toLinkString.
     */
    public String key;
    public String uid;
    public String clientVersion;

    /**
     * Appends the lists in field order, each id followed by a comma, so non-empty output always
     * ends with a comma and all-empty lists give the empty string. For example inLinkIds [1,2] and
     * passLinkIds [3] give "1,2,3,".
     */
    public String toLinkString() {
        String result = "";
        if (inLinkIds.size() > 0) {
            for (Long id : inLinkIds) {
                result = (result + id.longValue()) + ",";
            }
        }
        if (outLinkIds.size() > 0) {
            for (Long id2 : outLinkIds) {
                result = (result + id2.longValue()) + ",";
            }
        }
        if (passLinkIds.size() > 0) {
            for (Long id3 : passLinkIds) {
                result = (result + id3.longValue()) + ",";
            }
        }
        if (interInLinks.size() > 0) {
            for (Long id4 : interInLinks) {
                result = (result + id4.longValue()) + ",";
            }
        }
        if (confusingInterInLinks.size() > 0) {
            for (Long id5 : confusingInterInLinks) {
                result = (result + id5.longValue()) + ",";
            }
        }
        return result;
    }
}
