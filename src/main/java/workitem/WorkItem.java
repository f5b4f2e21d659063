package workitem;

/**
 * One item of work in a serving channel.
 */
public interface WorkItem {
}
