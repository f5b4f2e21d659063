// Stand-in for the navigation view's map-logo presenter (type only).
package navbase;

public interface LogoPresenter {
}
