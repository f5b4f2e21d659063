/*
 * Joins the IM service's order info with the work item contract and adds a scene title.
 */
package ordermodel;

import com.didi.sdk.business.api.IMServiceProvider;

/**
 * An order in service: a work item of the serving channels with its IM session and title.
 */
public interface IOrderModel extends IMServiceProvider.OrderInfo, workitem.WorkItem {

    String getSceneTitle();
}
