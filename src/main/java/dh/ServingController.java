/*
 * Exposes a serving session's per-channel work items, titles and lock flags, its current, default
 * and last work item, its scene, session, token and channel identifiers, string parameters kept
 * under keys, and the order being served.
 */
package dh;

import java.util.List;

public interface ServingController {
    String resolveSceneTitle(String sceneId);

    boolean isLocked(String channel);

    List<? extends workitem.WorkItem> getItems(String channel);

    String getTitle(String channel);

    workitem.WorkItem getCurrentItem();

    workitem.WorkItem getDefaultItem();

    String getSceneId();
    String getSessionId();
    String getToken();
    String getChannel();

    void putParam(String key, String jsonValue);

    String getParam(String key);

    void removeItem(String channel);

    workitem.WorkItem findItem(String channel);

    workitem.WorkItem getLastItem();

    /** The order in service, or null when none is served. */
    servingdata.ServingData getServingData();
}
