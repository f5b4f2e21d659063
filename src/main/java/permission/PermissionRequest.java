/*
 * A mutable holder of three public string fields.
 */
package permission;

/**
 * The voice assistant's permission request for a product.
 */
public class PermissionRequest {
    public String requestType;
    public String productId;
    public String accKey;
}
