/*
 * Field-less event routed to MultiTurnPresenter.needRestart.
 */
package s5;

public class NeedRestartEvent {
}
