// Stand-in for the business API's component registry: a service is found by its class name, as
// the class's getInstance() singleton or else a new instance; null when there is no such class.
package com.didi.sdk.business.api;

public class ComponentRegistry {

    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    public static ComponentRegistry instance() {
        return INSTANCE;
    }

    public Object findService(String name) {
        try {
            Class<?> cls = Class.forName(name);
            try {
                return cls.getMethod("getInstance").invoke(null);
            } catch (NoSuchMethodException e) {
                return cls.getDeclaredConstructor().newInstance();
            }
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make the service " + name, e);
        }
    }
}
