/*
 * Mutable holder for requestType, accKey and productId, each annotated @NonNull.
 */
package p5;

import androidx.annotation.NonNull;

public class ProductRequest {

  @NonNull
  public String requestType;
  @NonNull
  public String accKey;
  @NonNull
  public String productId;
}
