/*
 * A plain holder of the oneId, token and faceBizCode values in public mutable fields.
 */
package model;

public class OneSdkParams {
    public String oneId;
    public String token;
    public String faceBizCode;
}
