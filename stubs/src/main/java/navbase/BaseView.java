// Stand-in for the navigation SDK's base view contract (type only).
package navbase;

public interface BaseView {
}
