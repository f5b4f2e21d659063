/*
 * Groups three empty nested interfaces that this package's presenters implement or use.
 */
package s9;

public interface TripContracts {

    interface Presenter {
    }

    interface Controller {
    }

    interface View2  {

    }

}
