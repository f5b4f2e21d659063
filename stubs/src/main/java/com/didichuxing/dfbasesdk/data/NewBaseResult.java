// Stand-in for the dfbase SDK's server response wrapper: code, message and the data of type T.
package com.didichuxing.dfbasesdk.data;

public class NewBaseResult<T> {
    public int code;
    public String message;
    public T data;
}
