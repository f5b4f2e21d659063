// Stand-in for the router SDK's proxy type: a component that is called through the router without
// reflection. The app calls no member of it.
package com.didi.drouter.store;

public interface IRouterProxy {
}
