/*
 * Holds a v3 link path on top of the base link lists and renders it as one comma-separated string
 * of link ids followed by a type code.
 */
package y2;

import java.util.ArrayList;
import java.util.Iterator;

public class LinkPath extends LinkPathBase {
    /**
     * Both single ids start at -1, which toLinkString prints as is when no id was set.
     */
    public Long in_link_id_v3 = -1L;
    public Long out_link_id_v3 = -1L;
    public int type;
    public ArrayList<Long> extend_inLinkIds_v3 = new ArrayList<>();
    public ArrayList<Long> extend_outLinkIds_v3 = new ArrayList<>();
    public ArrayList<Long> multi_inter_ins_v3 = new ArrayList<>();
    public ArrayList<Long> multi_inter_outs_v3 = new ArrayList<>();
    public ArrayList<Long> exit_link_ids_v3 = new ArrayList<>();

    @Override
    public String toLinkString() {
        StringBuilder result = new StringBuilder();
        result.append(in_link_id_v3.toString());
        result.append(",");
        result.append(out_link_id_v3.toString());
        result.append(",");
        Iterator it = passLinkIds.iterator();
        while (it.hasNext()) {
            result.append(((Long) it.next()).toString());
            result.append(",");
        }
        it = extend_inLinkIds_v3.iterator();
        while (it.hasNext()) {
            result.append(((Long) it.next()).toString());
            result.append(",");
        }
        it = extend_outLinkIds_v3.iterator();
        while (it.hasNext()) {
            result.append(((Long) it.next()).toString());
            result.append(",");
        }
        it = multi_inter_ins_v3.iterator();
        while (it.hasNext()) {
            result.append(((Long) it.next()).toString());
            result.append(",");
        }
        it = multi_inter_outs_v3.iterator();
        while (it.hasNext()) {
            result.append(((Long) it.next()).toString());
            result.append(",");
        }
        it = exit_link_ids_v3.iterator();
        while (it.hasNext()) {
            result.append(((Long) it.next()).toString());
            result.append(",");
        }
        result.append(type);
        return result.toString();
    }
}
